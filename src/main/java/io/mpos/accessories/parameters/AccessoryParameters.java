package io.mpos.accessories.parameters;

/**
 * Which accessory a transaction runs on.
 */
public class AccessoryParameters {
}
