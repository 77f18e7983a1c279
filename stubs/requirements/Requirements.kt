// Stands for the kinds of constraint a task may require.
package requirements

enum class RequirementType { CONNECTIVITY, BATTERY, STORAGE }
