// Stand-in for support.host.callbacks.HostListener, an outside type that no registry serves and
// that the map does not identify. BaseFragment implements it; nothing in the project calls a
// member of it, so it declares none: it only marks a fragment as a host screen.
package support.host.callbacks;

public interface HostListener {
}
