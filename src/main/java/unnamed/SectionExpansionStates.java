/*
 * Holds four flags saying which settings sections are expanded. Equality, hashing and the text
 * form each use all four fields.
 */
package unnamed;

/**
 * Immutable snapshot of the expansion states of the settings sections.
 */
public final class SectionExpansionStates {
    public final boolean themeExpanded;
    public final boolean languageExpanded;
    public final boolean searchBarExpanded;
    public final boolean dictionariesExpanded;

    public SectionExpansionStates(boolean isThemeExpanded, boolean isLanguageExpanded, boolean isSearchBarExpanded, boolean isDictionariesExpanded) {
        this.themeExpanded = isThemeExpanded;
        this.languageExpanded = isLanguageExpanded;
        this.searchBarExpanded = isSearchBarExpanded;
        this.dictionariesExpanded = isDictionariesExpanded;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // `instanceof` is false for null, so comparing with null returns false without a cast.
        if (!(other instanceof SectionExpansionStates)) {
            return false;
        }
        SectionExpansionStates otherStates = (SectionExpansionStates) other;
        // Fields are compared one by one and the first mismatch returns false.
        if (this.themeExpanded != otherStates.themeExpanded) {
            return false;
        }
        if (this.languageExpanded != otherStates.languageExpanded) {
            return false;
        }
        if (this.searchBarExpanded != otherStates.searchBarExpanded) {
            return false;
        }
        return this.dictionariesExpanded == otherStates.dictionariesExpanded;
    }

    @Override
    public final int hashCode() {
        // Theme, language and search bar are combined in that order, then the dictionaries hash is
        // added. Every field feeds the hash, so equal instances hash alike.
        return Boolean.hashCode(this.dictionariesExpanded) + HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.themeExpanded) * 31, 31, this.languageExpanded), 31, this.searchBarExpanded);
    }

    // Only the dictionaries section starts expanded.
    public SectionExpansionStates() {
        this(false, false, false, true);
    }

    @Override
    public final String toString() {
        // Uses the constructor parameter names, such as `isThemeExpanded`, rather than the field
        // names.
        return "SectionExpansionStates(isThemeExpanded=" + this.themeExpanded + ", isLanguageExpanded=" + this.languageExpanded + ", isSearchBarExpanded=" + this.searchBarExpanded + ", isDictionariesExpanded=" + this.dictionariesExpanded + ")";
    }
}
