// Stands for the credential request outcomes a controller delivers.
package outcome

class ErrorOutcome(val error: Any?)

class FailureOutcome(val error: Any?)

class ResultOutcome(val result: Any?)
