// Stands for a Flutter plugin's generated result message class (only cast to).
package data

class ResultPayload
