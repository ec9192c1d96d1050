/*
 * Supplies validators built new on each call: one only requires a value, the other also caps its
 * length at 8.
 */
package app.viewconfig;

import app.validation3.Validator;

import validation3.ValidatorBuilder;

import validationconfig.ValidatorConfig;

public final class ViewConfigProvider implements ValidatorConfig {

    @Override
    public Validator getValidator() {
        return new ValidatorBuilder()
                .setRequired(true)
                .build();
    }

    @Override
    public Validator getLimitedValidator() {
        return new ValidatorBuilder()
                .setRequired(true)
                .setMaxLength(8)
                .build();
    }
}
