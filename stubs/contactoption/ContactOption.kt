// Stands for a contact-details component's selectable option.
package contactoption

class ContactOption(val name: String)
