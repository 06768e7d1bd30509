package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the electronic know-your-customer check: which of the user's data is verified,
 * and where each value comes from
 */
public class EKYC(
    private val verifyName: Boolean = false,
    private val nameSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyEmail: Boolean = false,
    private val emailSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyAddress: Boolean = false,
    private val addressSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyPhone: Boolean = false,
    private val phoneSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyTaxId: Boolean = false,
    private val taxIdSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyDateOfBirth: Boolean = false,
    private val dateOfBirthSource: DataInputSource = DataInputSource.USER_INPUT,
    private val verifyNationality: Boolean = false,
    private val nationalitySource: DataInputSource = DataInputSource.USER_INPUT
) : BaseModule(module = Modules.EXTERNAL_VERIFICATION) {

    /** Where a verified value comes from: typed by the user, read from the ID, or from the proof of address */
    public enum class DataInputSource {
        USER_INPUT,
        DOCUMENT,
        PROOF_OF_ADDRESS
    }

    public fun getVerifyName(): Boolean = verifyName
    public fun getNameSource(): DataInputSource = nameSource
    public fun getVerifyEmail(): Boolean = verifyEmail
    public fun getEmailSource(): DataInputSource = emailSource
    public fun getVerifyAddress(): Boolean = verifyAddress
    public fun getAddressSource(): DataInputSource = addressSource
    public fun getVerifyPhone(): Boolean = verifyPhone
    public fun getPhoneSource(): DataInputSource = phoneSource
    public fun getVerifyTaxId(): Boolean = verifyTaxId
    public fun getTaxIdSource(): DataInputSource = taxIdSource
    public fun getVerifyDateOfBirth(): Boolean = verifyDateOfBirth
    public fun getDateOfBirthSource(): DataInputSource = dateOfBirthSource
    public fun getVerifyNationality(): Boolean = verifyNationality
    public fun getNationalitySource(): DataInputSource = nationalitySource

    /** Builder for `EKYC` configuration */
    public class Builder {
        private var verifyName = false
        private var nameSource = DataInputSource.USER_INPUT
        private var verifyEmail = false
        private var emailSource = DataInputSource.USER_INPUT
        private var verifyAddress = false
        private var addressSource = DataInputSource.USER_INPUT
        private var verifyPhone = false
        private var phoneSource = DataInputSource.USER_INPUT
        private var verifyTaxId = false
        private var taxIdSource = DataInputSource.USER_INPUT
        private var verifyDateOfBirth = false
        private var dateOfBirthSource = DataInputSource.USER_INPUT
        private var verifyNationality = false
        private var nationalitySource = DataInputSource.USER_INPUT

        public fun setVerifyName(verifyName: Boolean): Builder = apply { this.verifyName = verifyName }
        public fun setNameSource(nameSource: DataInputSource): Builder = apply { this.nameSource = nameSource }
        public fun setVerifyEmail(verifyEmail: Boolean): Builder = apply { this.verifyEmail = verifyEmail }
        public fun setEmailSource(emailSource: DataInputSource): Builder = apply { this.emailSource = emailSource }
        public fun setVerifyAddress(verifyAddress: Boolean): Builder = apply { this.verifyAddress = verifyAddress }
        public fun setAddressSource(addressSource: DataInputSource): Builder = apply { this.addressSource = addressSource }
        public fun setVerifyPhone(verifyPhone: Boolean): Builder = apply { this.verifyPhone = verifyPhone }
        public fun setPhoneSource(phoneSource: DataInputSource): Builder = apply { this.phoneSource = phoneSource }
        public fun setVerifyTaxId(verifyTaxId: Boolean): Builder = apply { this.verifyTaxId = verifyTaxId }
        public fun setTaxIdSource(taxIdSource: DataInputSource): Builder = apply { this.taxIdSource = taxIdSource }
        public fun setVerifyDateOfBirth(verifyDateOfBirth: Boolean): Builder = apply { this.verifyDateOfBirth = verifyDateOfBirth }
        public fun setDateOfBirthSource(dateOfBirthSource: DataInputSource): Builder = apply { this.dateOfBirthSource = dateOfBirthSource }
        public fun setVerifyNationality(verifyNationality: Boolean): Builder = apply { this.verifyNationality = verifyNationality }
        public fun setNationalitySource(nationalitySource: DataInputSource): Builder = apply { this.nationalitySource = nationalitySource }

        public fun build(): EKYC = EKYC(verifyName, nameSource, verifyEmail, emailSource, verifyAddress, addressSource,
            verifyPhone, phoneSource, verifyTaxId, taxIdSource, verifyDateOfBirth, dateOfBirthSource,
            verifyNationality, nationalitySource)
    }
}
