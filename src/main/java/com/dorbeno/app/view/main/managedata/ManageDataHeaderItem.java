/*
 * Describes a ManageDataItem compared by its title value alone. getTitle returns the same int as
 * getTitleRes. equals and hashCode both use only that int, so two headers built with title 5 are
 * equal and both hash to 5.
 */
package com.dorbeno.app.view.main.managedata;

public final class ManageDataHeaderItem extends ManageDataItem {
    private final int title;

    public ManageDataHeaderItem(int title) {
        // A header holds only its title int.
        super();
        this.title = title;
    }

    public int getTitleRes() {
        return this.title;
    }

    @Override
    public int getTitle() {
        return getTitleRes();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ManageDataHeaderItem)) {
            return false;
        } else {
            ManageDataHeaderItem other = (ManageDataHeaderItem)o;
            return this.getTitleRes() == other.getTitleRes();
        }
    }

    @Override
    public int hashCode() {
        return this.getTitleRes();
    }

    @Override
    public String toString() {
        int titleRes = this.getTitleRes();
        return "ManageDataHeaderItem(title=" + titleRes + ")";
    }
}
