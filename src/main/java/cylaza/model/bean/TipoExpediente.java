package cylaza.model.bean;

/**
 * Kind of working day recorded for a date (ExpedienteBean.tipoExpediente); its name is the text
 * ExpedienteManager.findTipoExpedienteByData returns.
 */
public enum TipoExpediente {
	/**
	 * Constant names are the returned text, so renaming one changes that text.
	 */
	NORMAL,
	MEIO_EXPEDIENTE,
	SEM_EXPEDIENTE
}
