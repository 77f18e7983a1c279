// Stands for a contact-details component's input and output data.
package contactinput

import contactoption.ContactOption

class FieldState(val value: Any?)

class ContactOutputData(
    val firstNameField: FieldState,
    val lastNameField: FieldState,
    val phoneNumberField: FieldState,
    val emailAddressField: FieldState,
    val settings: Any?,
    val additionalData: Any?
)

class ContactInputData {
    var firstName = ""
    var lastName = ""
    var phoneNumber = ""
    var emailAddress = ""
    var settings: Any? = null
    var additionalData: Any? = null
    var selectedOption: ContactOption? = null
}
