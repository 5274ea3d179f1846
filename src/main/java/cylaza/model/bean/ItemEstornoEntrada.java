/*
 * Marker interface for a reversed entry line; it declares no methods.
 */
package cylaza.model.bean;

public interface ItemEstornoEntrada {
}
