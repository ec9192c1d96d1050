/*
 * Builds the posting form's validators, each call configuring a new ValidatorBuilder and returning
 * what build produces. Length limits come from integer resources, except for a fixed maximum of 50
 * for optional text and a fixed minimum of 2 for person names.
 */
package pl.velvolin.logic.post

import android.content.Context
import posting.PostingResourceIds
import validation3.ValidatorBuilder

object PostValidators {

    fun phoneValidator(required: Boolean, context: Context) = ValidatorBuilder().run {
        setRequired(required)
        withTextRules()
        withContactRules()
        // The maximum is read from resources on every call instead of being held in a constant.
        setMaxLength(context.resources.getInteger(PostingResourceIds.phone_max_length))
        withPhoneRules()
        build()
    }

    fun optionalTextValidator(required: Boolean) = ValidatorBuilder().run {
        setRequired(required)
        withShortTextRules()
        // Optional text gets a fixed maximum length of 50 instead of a resource value.
        setMaxLength(50)
        build()
    }

    fun descriptionValidator(context: Context) = context.resources.run {
        ValidatorBuilder().run {
            // Inside context.resources.run, getInteger is called on Resources, so both bounds come
            // from integer resources.
            val minLength = getInteger(PostingResourceIds.post_ad_validator_min_desc_length)
            val maxLength = getInteger(PostingResourceIds.post_ad_max_desc_length)
            setRequired(true)
            withTextRules()
            setMinLength(minLength)
            setMaxLength(maxLength)
            build()
        }
    }

    fun titleValidator(context: Context) = context.resources.run {
        ValidatorBuilder().run {
            val minLength = getInteger(PostingResourceIds.post_ad_validator_min_title_length)
            val maxLength = getInteger(PostingResourceIds.post_ad_max_title_length)
            setRequired(true)
            withTextRules()
            withNameRules()
            setMinLength(minLength)
            setMaxLength(maxLength)
            build()
        }
    }

    fun personNameValidator(context: Context) = context.resources.run {
        ValidatorBuilder().run {
            val maxLength = getInteger(PostingResourceIds.post_ad_validator_max_person_length)
            setRequired(true)
            withTextRules()
            withContactRules()
            withNameRules()
            // The minimum is fixed at 2, while the maximum comes from resources.
            setMinLength(2)
            setMaxLength(maxLength)
            withPersonNameRules()
            setRequired(true)
            build()
        }
    }

    /** Written from PostAdFormController's call: an e-mail address, required or not. */
    fun emailValidator(required: Boolean) = ValidatorBuilder().run {
        // Only the required flag and the e-mail rule are set; no length limit is set here.
        setRequired(required)
        enforceMail()
        build()
    }
}
