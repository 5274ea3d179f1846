/*
 * JPA entity for the empenho table, keyed by a caller-supplied string number and guarded by a
 * version counter. Its many-to-one fields are typed by interfaces and mapped with targetEntity to
 * the concrete beans. Its product lines are a cascaded one-to-many owned by
 * EmpenhoProdutoBean.empenho. It also points at another empenho through numero_empenho_estornado
 * and stores a closing month and year, a value and a user.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import cylaza.auth.bean.UsuarioBean;

@Entity
@Table(name = "empenho")
public class EmpenhoBean implements Empenho, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	private String numeroEmpenho;

	/**
	 * The persistence provider increments this on every update. An update from a stale copy fails
	 * with an optimistic-lock exception. No accessor exists, so callers never set it.
	 */
	@Version
	private Integer version;

	/**
	 * A new instance starts at 0 because the field is a primitive.
	 */
	private int status;

	/**
	 * TemporalType.DATE keeps only the calendar day; any time of day in the assigned Date is
	 * dropped on storage.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataEmissao;

	/**
	 * targetEntity is needed because JPA cannot map an interface-typed field by itself. The next
	 * three lookups follow the same pattern.
	 */
	@ManyToOne(targetEntity = FornecedorBean.class)
	@JoinColumn(name = "id_fornecedor")
	private Fornecedor fornecedor;

	@ManyToOne(targetEntity = TipoEmpenhoBean.class)
	@JoinColumn(name = "id_tipo_empenho")
	private TipoEmpenho tipoEmpenho;

	@ManyToOne(targetEntity = ModalidadeLicitacaoBean.class)
	@JoinColumn(name = "id_modalidade_licitacao")
	private ModalidadeLicitacao modalidadeLicitacao;

	@ManyToOne(targetEntity = TipoCreditoBean.class)
	@JoinColumn(name = "id_tipo_credito")
	private TipoCredito tipoCredito;

	/**
	 * Self-reference: numero_empenho_estornado holds another empenho's string key and may be null.
	 */
	@ManyToOne(targetEntity = EmpenhoBean.class)
	@JoinColumn(name = "numero_empenho_estornado")
	private Empenho empenho;

	/**
	 * EmpenhoProdutoBean.empenho owns the foreign key, so each line needs setEmpenho called with
	 * this entity; adding it to this list alone leaves numero_empenho unset. CascadeType.ALL
	 * persists, merges and removes the lines together with this entity.
	 */
	@OneToMany(mappedBy = "empenho", targetEntity = EmpenhoProdutoBean.class, cascade = CascadeType.ALL)
	private List<EmpenhoProduto> empenhoProdutos;

	/**
	 * Month and year are separate nullable Integers, and nothing here checks their range.
	 */
	private Integer mesFechamento;

	private Integer anoFechamento;

	/**
	 * Stored as given; nothing in this class derives it from the product lines.
	 */
	private BigDecimal valorEmpenho;

	@ManyToOne
	@JoinColumn(name = "id_usuario")
	private UsuarioBean usuario;

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	public TipoEmpenho getTipoEmpenho() {
		return tipoEmpenho;
	}

	public void setTipoEmpenho(TipoEmpenho tipoEmpenho) {
		this.tipoEmpenho = tipoEmpenho;
	}

	public ModalidadeLicitacao getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(ModalidadeLicitacao modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	public TipoCredito getTipoCredito() {
		return tipoCredito;
	}

	public void setTipoCredito(TipoCredito tipoCredito) {
		this.tipoCredito = tipoCredito;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public List<EmpenhoProduto> getEmpenhoProdutos() {
		return empenhoProdutos;
	}

	public void setEmpenhoProdutos(List<EmpenhoProduto> empenhoProdutos) {
		this.empenhoProdutos = empenhoProdutos;
	}

	public Integer getMesFechamento() {
		return mesFechamento;
	}

	public void setMesFechamento(Integer mesFechamento) {
		this.mesFechamento = mesFechamento;
	}

	public Integer getAnoFechamento() {
		return anoFechamento;
	}

	public void setAnoFechamento(Integer anoFechamento) {
		this.anoFechamento = anoFechamento;
	}

	public BigDecimal getValorEmpenho() {
		return valorEmpenho;
	}

	public void setValorEmpenho(BigDecimal valorEmpenho) {
		this.valorEmpenho = valorEmpenho;
	}

	public UsuarioBean getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioBean usuario) {
		this.usuario = usuario;
	}
}
