/*
 * Holds the list of applications a card offers and the marker text lines to show with them, for a
 * caller that must pick one. Both are kept as given, without copying.
 */
package io.mpos.shared.transactions.actionsupport;

import io.mpos.paymentdetails.ApplicationInformation;
import io.mpos.transactions.actionsupport.ApplicationSelectionTransactionActionSupport;

import java.util.List;

/** The applications to choose from, with the reader's marker text. */
public class DefaultApplicationSelectionTransactionActionSupport implements ApplicationSelectionTransactionActionSupport {
    private final List<ApplicationInformation> applications;
    private final String[] markerText;

    public DefaultApplicationSelectionTransactionActionSupport(List<ApplicationInformation> applications, String[] markerText) {
        this.applications = applications;
        this.markerText = markerText;
    }

    @Override
    public List<ApplicationInformation> getApplications() {
        return applications;
    }

    public String[] getMarkerText() {
        return markerText;
    }
}
