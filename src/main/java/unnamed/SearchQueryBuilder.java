package unnamed;

import com.evrovan.erudirereader.model.base.BaseFirestoreModel;
import com.evrovan.erudirereader.search.utils.SearcherConfig;

import java.util.List;

/**
 * Builds what a search page searches: the index and model class, the facet filters taken from
 * the page that opens it, and whether it searches at once when it opens.
 */
public class SearchQueryBuilder {
    public final SearcherConfig config;

    public SearchQueryBuilder(String indexName, Class<? extends BaseFirestoreModel> modelClass) {
        config = new SearcherConfig(indexName, modelClass);
    }

    /** One value of a facet. A null value adds no filter. */
    public SearchQueryBuilder put(String facet, String value) {
        if (value == null) return this;
        config.addFacets(new String[]{facet});
        config.addFacetValue(facet, value);
        return this;
    }

    /** Values of a facet; a disjunctive facet matches a hit with any of them. */
    public SearchQueryBuilder filter(String facet, List<String> values, boolean disjunctive) {
        if (values == null) return this;
        for (String value : values) put(facet, value);
        config.setDisjunctive(facet, disjunctive);
        return this;
    }

    public SearchQueryBuilder filter(String facet, String value, boolean disjunctive) {
        put(facet, value);
        config.setDisjunctive(facet, disjunctive);
        return this;
    }

    public SearchQueryBuilder addFilter(String facet, List<String> values, boolean disjunctive) {
        return filter(facet, values, disjunctive);
    }

    /** The config; an enabled one searches as soon as the page opens. */
    public SearcherConfig build(boolean enabled) {
        config.enabled = enabled;
        return config;
    }
}
