/*
 * AID evaluator that returns the same list instance it receives, with nothing filtered, reordered
 * or copied.
 */
package io.mpos.core.common.obfuscated

import io.mpos.shared.paymentdetails.DefaultApplicationInformation
import io.mpos.shared.workflows.evaluator.AidEvaluator

internal class PassThroughAidEvaluator : AidEvaluator {
    override fun evaluate(aidEntryList: MutableList<DefaultApplicationInformation?>): MutableList<DefaultApplicationInformation?>? {
        return aidEntryList
    }
}
