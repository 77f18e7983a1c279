// Stands for the checkout UI's address input model.
package address

class AddressInputData {
    var country = ""
    var postalCode = ""
    var street = ""
    var stateOrProvince = ""
    var houseNumberOrName = ""
    var apartmentSuite = ""
    var city = ""
    var addressLine = ""

    fun set(address: AddressInputData) {
        country = address.country
        postalCode = address.postalCode
        street = address.street
        stateOrProvince = address.stateOrProvince
        houseNumberOrName = address.houseNumberOrName
        apartmentSuite = address.apartmentSuite
        city = address.city
        addressLine = address.addressLine
    }
}
