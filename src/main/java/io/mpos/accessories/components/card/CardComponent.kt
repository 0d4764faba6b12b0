/*
 * Card reading capability: readCard reports its outcome only through the given listener.
 */
package io.mpos.accessories.components.card

import io.mpos.accessories.components.AccessoryComponent
import io.mpos.accessories.components.card.parameters.ReadCardParameters

interface CardComponent : AccessoryComponent {
    fun readCard(parameters: ReadCardParameters, listener: ReadCardListener)
}
