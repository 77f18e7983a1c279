// Stands for Compose foundation's InputTransformation.
package input

class InputTransform
