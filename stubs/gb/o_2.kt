// Stands for the payment SDK's minified component data builder (type only).
package gb

class o_2
