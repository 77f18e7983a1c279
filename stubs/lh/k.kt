// Stands for a minified component callback (type only).
package lh

interface k
