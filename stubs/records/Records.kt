// Stands for a Flutter plugin's generated record message classes (only cast to).
package records

class RecordEntry

class RecordDetails
