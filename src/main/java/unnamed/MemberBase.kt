package unnamed

import java.lang.reflect.Member

/**
 * A wrapper of a reflected class member.
 */
abstract class MemberBase {
    abstract fun member(): Member
}
