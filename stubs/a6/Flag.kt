// Stands for a minified library class with a settable flag M.
package a6

class f_2 {
    var M = false
}
