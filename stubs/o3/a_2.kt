// Stands for a minified component state observer (type only).
package o3

interface a_2
