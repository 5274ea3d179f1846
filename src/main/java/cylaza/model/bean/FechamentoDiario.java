/*
 * Interface over FechamentoDiarioBean with a read-only id, the user, the diaFechado day, the
 * dataFechamento moment and a homologado flag.
 */
package cylaza.model.bean;

import java.util.Date;

import cylaza.auth.bean.UsuarioBean;

public interface FechamentoDiario {

	Integer getIdFechamentoDiario();

	UsuarioBean getUsuario();

	void setUsuario(UsuarioBean usuario);

	Date getDiaFechado();

	void setDiaFechado(Date diaFechado);

	Date getDataFechamento();

	void setDataFechamento(Date dataFechamento);

	boolean isHomologado();

	void setHomologado(boolean homologado);
}
