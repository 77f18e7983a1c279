// Stands for Media3's FormatHolder (first argument of readData).
package input

class ReadBuffer
