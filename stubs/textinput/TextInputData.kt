// Stands for a single-field text component's input data.
package textinput

class TextInputData {
    var value = ""
}
