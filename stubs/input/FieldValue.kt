// Stands for Compose text's TextFieldValue as the date field reads it: the styled text.
package input

class StyledText(val text: CharSequence)

class FieldValue(val styledText: StyledText)
