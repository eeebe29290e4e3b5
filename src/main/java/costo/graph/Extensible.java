package costo.graph;

/**
 * A label that extends its behaviour with the one of a hooked service.
 */
public interface Extensible {
	public ServiceHook getServiceHook();
}
