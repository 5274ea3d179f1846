/*
 * Read-write contract for a daily-closing history record: the user who acted, the day operated on,
 * when the action took place and its operation type.
 */
package cylaza.model.bean;

import java.util.Date;

import cylaza.auth.bean.UsuarioBean;

public interface HistoricoFechamentoDiario {

	UsuarioBean getUsuario();

	void setUsuario(UsuarioBean usuario);

	Date getDiaOperado();

	void setDiaOperado(Date diaOperado);

	Date getDataOperacao();

	void setDataOperacao(Date dataOperacao);

	Integer getTipoOperacao();

	void setTipoOperacao(Integer tipoOperacao);
}
