/*
 * Implements the ".." step of a path by walking every map and array below the current value, depth
 * first, and handing each matching node to the token that follows. visit picks a match test from
 * the kind of that next token. scan then recurses through the provider's map keys and array
 * elements, building a bracketed path string and a ComparableKey for each child. A matching map is
 * visited by the next token itself. A matching array is visited by that token when it is the last
 * step; otherwise each of its elements goes to the token after it. Recursion into children
 * continues whether or not a node matched.
 */
package unnamed;

import com.jayway.jsonpath.Option;

/**
 * Scanner for the deep scan operator.
 *
 */
public class DeepScanToken extends ListNode {
    /**
     * Fallback test used when the next token is none of the four handled kinds: nothing ever
     * matches, though scan still walks the whole tree.
     */
    public static final NodePredicate REJECT_ALL=new NodePredicate(){
      @Override
      public boolean test(Object o){
          return false;
      }
    };

    @Override
    public void visit(String fullPath,ComparableKey fObject,Object fModel,EvaluationContext evaluationContext){
        // The token after ".." decides both what counts as a match and what is applied to each
        // match.
        ListNode AccessMarker=this.next();
        // Property token gives PropertyPredicate, array token gives ArrayPredicate, wildcard
        // accepts every map or array, filter token gives FilterPredicate, and anything else gives
        // REJECT_ALL; the scan starts at the current model with the same path and key.
        scan(AccessMarker,fullPath,fObject,fModel,evaluationContext,
                AccessMarker instanceof PropertyPathToken ?
                        new PropertyPredicate(AccessMarker, evaluationContext) :
                        AccessMarker instanceof ArrayPathToken ?
                                new ArrayPredicate(evaluationContext) :
                                AccessMarker instanceof WildcardPathToken ?
                                        new AcceptAllPredicate() :
                                        AccessMarker instanceof FilterPathToken ?
                                                new FilterPredicate(AccessMarker, evaluationContext) :
                                                DeepScanToken.REJECT_ALL);

    }

    /**
     * Values that are neither maps nor arrays produce no visit and no further recursion, so leaves
     * end the descent.
     */
    public static void scan(ListNode currentToken,String CodeInput,ComparableKey fObject,Object fModel,EvaluationContext evaluationContext,NodePredicate nodePredicate) {
        if (evaluationContext.configuration.provider.isMap(fModel)) {
            // A matching map is visited before its children, so matches are produced in pre-order.
            if (nodePredicate.test(fModel)) {
                currentToken.visit(CodeInput,fObject,fModel,evaluationContext);
            }
            for (String property : evaluationContext.configuration.provider.keys(fModel)) {
                // Example: CodeInput "$" with key "a" gives "$['a']"; a nested key "b" then gives
                // "$['a']['b']".
                String evalPath = CodeInput + "['" + property + "']";
                Object mapValue = evaluationContext.configuration.provider.getMapValue(fModel, property);
                // Keys whose value the provider reports as UNDEFINED are not descended into.
                if (mapValue != SessionRequest.UNDEFINED) {
                    scan(currentToken,evalPath,ComparableKey.forString(fModel, property),mapValue,evaluationContext,nodePredicate);
                }
            }
        } else if (evaluationContext.configuration.provider.isArray(fModel)) {
            // The test runs once, before either element loop.
            boolean testAccepted=nodePredicate.test(fModel);
            int i = 0;
         if(testAccepted){
             // A leaf token handles the whole array. Otherwise the next token is stepped over and
             // each element goes straight to the token after it, with paths CodeInput[0],
             // CodeInput[1] and so on. The key passed along is the array's own key, not the
             // element's.
             if(currentToken.isLeaf())
             {
                 currentToken.visit(CodeInput,fObject,fModel,evaluationContext);
             }else {
                 int length=0;
                ListNode nextPathToken=currentToken.next();
                for(Object element:evaluationContext.configuration.provider.toIterable(fModel)){
                    nextPathToken.visit(CodeInput+"["+length+"]",fObject,element,evaluationContext);
                    length++;
                }
             }
         }
            // Every element is scanned whatever the match result, using its own counter; for
            // example, "$['a']" gives "$['a'][2]" for the third element.
            for (Object element : evaluationContext.configuration.provider.toIterable(fModel)) {
                scan(currentToken,CodeInput+"["+i+"]",ComparableKey.forInt(fModel,i),element,evaluationContext,nodePredicate);
                i++;
            }
        }
    }

    @Override
    public String getPathFragment() {
        return "..";
    }

    @Override
    public boolean isDefinite() {
        // One scan can yield any number of matches, so the step is reported as indefinite.
        return false;
    }

    public interface NodePredicate {
        boolean test(Object obj);
    }

    public static final class AcceptAllPredicate implements NodePredicate {
        @Override
        public boolean test(Object obj) {
            return true;
        }
    }

    /**
     * Matches a node when the filter token accepts it, with the root document also supplied for
     * filters that refer to the root.
     */
    public static final class FilterPredicate implements NodePredicate {
        public final EvaluationContext context;
        public FilterPathToken filterToken;

        public FilterPredicate(ListNode next, EvaluationContext context2) {
            this.context = context2;
            // The cast only succeeds for a FilterPathToken; visit builds this predicate only after
            // the matching instanceof check.
            this.filterToken = (FilterPathToken) next;
        }

        @Override
        public boolean test(Object obj) {
            return this.filterToken.apply(obj, this.context.rootDocument, this.context.configuration, this.context);
        }
    }

    public static final class ArrayPredicate implements NodePredicate {
        public final EvaluationContext context;

        public ArrayPredicate(EvaluationContext context2) {
            this.context = context2;
        }

        @Override
        public boolean test(Object obj) {
            // Matches any value the provider treats as an array, regardless of its contents.
            return this.context.configuration.provider.isArray(obj);
        }
    }

    public static final class PropertyPredicate implements NodePredicate {
        public final EvaluationContext context;
        public PropertyPathToken token;

        public PropertyPredicate(ListNode next, EvaluationContext context2) {
            this.context = context2;
            this.token = (PropertyPathToken) next;
        }

        @Override
        public boolean test(Object obj) {
            // Only maps can match a property step.
            if (!(this.context.configuration.provider.isMap(obj))) {
                return false;
            }
            // An indefinite property token accepts every map without checking keys.
            if (!this.token.isDefinite()) {
                return true;
            }
            // Otherwise a map matches only when it holds all of the token's properties, for
            // example keys {a} against properties [a, b] fails. The exception is when the token is
            // the last step and DEFAULT_PATH_LEAF_TO_NULL is set; then any map matches.
            if (!this.token.isLeaf() || !this.context.configuration.options.contains(Option.DEFAULT_PATH_LEAF_TO_NULL)) {
                return this.context.configuration.provider.keys(obj).containsAll(this.token.properties);
            }
            return true;
        }
    }
}
