package io.mpos.core.common.obfuscated

import io.mpos.shared.paymentdetails.DefaultApplicationInformation

/**
 * Orders applications by their index; applications without an index use [defaultIndex].
 */
internal class ApplicationIndexComparator(private val defaultIndex: Int) : Comparator<DefaultApplicationInformation> {

    override fun compare(a: DefaultApplicationInformation, b: DefaultApplicationInformation): Int {

        // A null index counts as defaultIndex. With 255, indexes 3, null, 1 sort as 1, 3, null.
        return compareValues(a.index ?: defaultIndex, b.index ?: defaultIndex)
    }

}
