// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served). The
// real interface is generated per app with getters for binding-adapter instances; this app's
// bindings call only static adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
