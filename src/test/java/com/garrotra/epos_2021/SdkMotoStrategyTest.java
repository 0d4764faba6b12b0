/*
 * Pins down which keyed-entry fields, CVV and address (AVS), a mail or telephone order asks for,
 * expressed as MotoInputBehaviour values. SchemeMotoStrategy answers from the order type and card
 * number alone. ConfigurableMotoStrategy takes two flags and wraps that scheme strategy.
 */
package com.garrotra.epos_2021;

import static org.junit.Assert.assertEquals;

import io.mpos.accessories.components.interaction.moto.MotoInputBehaviour;
import io.mpos.accessories.components.interaction.moto.MotoType;
import io.mpos.core.common.obfuscated.ConfigurableMotoStrategy;
import io.mpos.core.common.obfuscated.SchemeMotoStrategy;
import org.junit.Test;

/** Which keyed-card fields a mail/telephone order asks for, per scheme and configuration. */
public class SdkMotoStrategyTest {
    private final SchemeMotoStrategy scheme = new SchemeMotoStrategy();

    @Test
    public void visaMailOrderSkipsCvvTelephoneOrderNeedsIt() {
        // Same card number, different order type: a mail order disables the CVV, while a telephone
        // order makes it mandatory.
        assertEquals(MotoInputBehaviour.DISABLED, scheme.getCvvInputBehaviour(MotoType.MAIL_ORDER, "4111111111111111"));
        assertEquals(MotoInputBehaviour.MANDATORY, scheme.getCvvInputBehaviour(MotoType.TELEPHONE_ORDER, "4111111111111111"));
        assertEquals(MotoInputBehaviour.OPTIONAL, scheme.getAvsInputBehaviour("4111111111111111"));
    }

    @Test
    public void maestroCvvByIinRangeAndNoAddress() {
        // Two numbers that differ only in their leading digits get different CVV rules, so the
        // rule follows the number range, not just the scheme.
        assertEquals(MotoInputBehaviour.MANDATORY, scheme.getCvvInputBehaviour(MotoType.TELEPHONE_ORDER, "6759501234567890"));
        assertEquals(MotoInputBehaviour.OPTIONAL, scheme.getCvvInputBehaviour(MotoType.TELEPHONE_ORDER, "6761001234567890"));
        assertEquals(MotoInputBehaviour.DISABLED, scheme.getAvsInputBehaviour("6759501234567890"));
    }

    @Test
    public void unlistedSchemeFallsBackToDefault() {
        // Neither number gets a rule of its own; they end with different answers, OPTIONAL for the
        // first and DISABLED for the second.
        assertEquals(MotoInputBehaviour.OPTIONAL, scheme.getCvvInputBehaviour(MotoType.MAIL_ORDER, "371449635398431"));
        assertEquals(MotoInputBehaviour.DISABLED, scheme.getCvvInputBehaviour(MotoType.MAIL_ORDER, "3530111333300000"));
    }

    @Test
    public void configurationRaisesOnlyOptional() {
        // With both flags on, answers the scheme gives as OPTIONAL become MANDATORY, while a
        // DISABLED answer stays DISABLED.
        ConfigurableMotoStrategy strict = new ConfigurableMotoStrategy(true, true, scheme);
        assertEquals(MotoInputBehaviour.MANDATORY, strict.getAvsInputBehaviour("4111111111111111"));
        assertEquals(MotoInputBehaviour.MANDATORY, strict.getCvvInputBehaviour(MotoType.TELEPHONE_ORDER, "6761001234567890"));
        assertEquals(MotoInputBehaviour.DISABLED, strict.getCvvInputBehaviour(MotoType.MAIL_ORDER, "4111111111111111"));
        // With both flags off, a DISABLED answer stays DISABLED.
        assertEquals(MotoInputBehaviour.DISABLED, new ConfigurableMotoStrategy(false, false, scheme).getAvsInputBehaviour("6200000000000005"));
    }
}
