package validation3

/** The validator that ValidatorBuilder builds: app.validation3.Validator, by its package's name. */
typealias Validator = app.validation3.Validator
