package io.mpos.core.common.obfuscated

import io.mpos.shared.paymentdetails.DefaultApplicationInformation
import io.mpos.shared.workflows.evaluator.AidEvaluator

internal class AidConstraintEvaluator(private val aidConstraints: AidConstraints) : AidEvaluator {

    /**
     * Matches the specified AID [entries] with the specified [applications] and keeps only the first
     * priority group that has a match. Returns the applications matching the entries of that group.
     *
     * If no match is found, this method returns an empty list.
     */
    private fun matchApplications(
        entries: List<AidConstraints.AidEntry>,
        applications: List<DefaultApplicationInformation>
    ): List<DefaultApplicationInformation> {

        // Match entries with the application list.
        val matchingEntries = entries.filter { entry ->
            applications.any { application ->
                application.applicationIdentifier!!.startsWith(entry.aid)
            }
        }

        // Only the first entry group with a matching priority is considered
        val entriesWithQualifyingPriority = matchingEntries
            .groupBy { it.priority }
            .toList()
            .take(1)
            .fold(mutableListOf<AidConstraints.AidEntry>()) { result, current ->
                result.addAll(current.second)
                result
            }

        // An application matching several entries of the group is added once per entry.
        return entriesWithQualifyingPriority
            .fold(mutableListOf<DefaultApplicationInformation>()) { result, current ->
                result.addAll(applications.filter { it.applicationIdentifier!!.startsWith(current.aid) })
                result
            }
    }


    override fun evaluate(applications: List<DefaultApplicationInformation>): List<DefaultApplicationInformation> {
        // First, see if we have something in our preferred priorities
        val preferred = matchApplications(aidConstraints.preferredPriorities, applications)
        if (preferred.isNotEmpty()) {
            // Applications without an index take 255, so they sort after indexed ones. The sort is
            // stable, so ties keep their match order.
            return preferred.sortedWith(ApplicationIndexComparator(255))
        }

        // Otherwise, try our standard priorities
        val standard = matchApplications(aidConstraints.standardPriorities, applications)
        if (standard.isNotEmpty()) {
            return standard.sortedWith(FallbackIndexComparator(255))
        }

        // Returned when neither preferred nor standard entries match any application.
        return emptyList()
    }
}
