// Stand-in for a phone-number component's UI state.
package phonestate

import validation.FieldState

class PhoneUiState(val fieldState: FieldState)
