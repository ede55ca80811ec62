package unnamed

abstract class AbstractDescriptorScope : vj9 {
    override fun b(name: lf9, location: w59): c09? {
        return null
    }

    /**
     * Default scope: every lookup returns null or lq8.f, and subclasses override what they hold.
     */
    override fun a(kindFilter: rj9, nameFilter: (lf9) -> Boolean): Collection<f09> {
        return lq8.f
    }

    override fun c(name: lf9, location: w59): Collection<z09> {
        return lq8.f
    }

    override fun a(name: lf9, location: w59): Collection<f19> {
        return lq8.f
    }

    override fun a(): Set<lf9> {
        // Names come from a(rj9.q, tr9.a_4) filtered to f19; with the defaults above this is
        // always empty.
        return a(rj9.q, tr9.a_4).filterIsInstance<f19>().mapTo(LinkedHashSet()) {
            it.name
        }
    }

    override fun b(): Set<lf9> {
        return a(rj9.r, tr9.a_4).filterIsInstance<s19>().mapTo(LinkedHashSet()) {
            it.name
        }
    }
}
