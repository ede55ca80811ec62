/*
 * A class with no fields whose constructor accepts a Params argument.
 */
package unnamed;

public class ParamHolder {

    public ParamHolder(Params params) {
    }
}
