package cylaza.model.bean;

/**
 * Availability of a service type (TipoServicoBean.servicoDisponibilidade).
 */
public enum Disponibilidade {
	/**
	 * Reordering these constants changes their ordinal values.
	 */
	DISPONIVEL,
	INDISPONIVEL
}
