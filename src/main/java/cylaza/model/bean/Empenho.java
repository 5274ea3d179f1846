/*
 * Interface over EmpenhoBean that other entities use as their reference type, with targetEntity
 * mapping them back to EmpenhoBean. It exposes the string key, status, dates, related lookups,
 * product lines, closing month and year, value and user, but not the version field.
 */
package cylaza.model.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import cylaza.auth.bean.UsuarioBean;

public interface Empenho {

	String getNumeroEmpenho();

	void setNumeroEmpenho(String numeroEmpenho);

	/**
	 * A primitive int, so the status is never null; a fresh EmpenhoBean starts at 0.
	 */
	int getStatus();

	void setStatus(int status);

	Date getDataEmissao();

	void setDataEmissao(Date dataEmissao);

	Fornecedor getFornecedor();

	void setFornecedor(Fornecedor fornecedor);

	TipoEmpenho getTipoEmpenho();

	void setTipoEmpenho(TipoEmpenho tipoEmpenho);

	ModalidadeLicitacao getModalidadeLicitacao();

	void setModalidadeLicitacao(ModalidadeLicitacao modalidadeLicitacao);

	TipoCredito getTipoCredito();

	void setTipoCredito(TipoCredito tipoCredito);

	/**
	 * Returns another Empenho of the same type; EmpenhoBean maps it through
	 * numero_empenho_estornado.
	 */
	Empenho getEmpenho();

	void setEmpenho(Empenho empenho);

	List<EmpenhoProduto> getEmpenhoProdutos();

	void setEmpenhoProdutos(List<EmpenhoProduto> empenhoProdutos);

	Integer getMesFechamento();

	void setMesFechamento(Integer mesFechamento);

	Integer getAnoFechamento();

	void setAnoFechamento(Integer anoFechamento);

	BigDecimal getValorEmpenho();

	void setValorEmpenho(BigDecimal valorEmpenho);

	UsuarioBean getUsuario();

	void setUsuario(UsuarioBean usuario);
}
