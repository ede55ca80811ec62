package unnamed;

import java.util.List;

/**
 * 由值组成的列表，本身也是一个值
 */
public interface ConfigValueList extends List<SimpleListener>, SimpleListener {
}
