/*
 * JPA entity for the entrada table. It has a generated id, invoice and document strings, links to
 * an EmpenhoBean and a FornecedorBean, an inclusion date, a closing month and year, and a cascaded
 * list of ItemEntradaBean lines. EstornoEntradaBean refers back to it through id_entrada.
 */
package cylaza.model.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "entrada")
public class EntradaBean implements Entrada, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until insert, because IDENTITY lets the database assign it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idEntrada;

	private String notaFiscal;

	private String nomeDocumento;

	/**
	 * numero_empenho holds EmpenhoBean's string key. It may be null, since the join column keeps
	 * the default nullable setting.
	 */
	@ManyToOne(targetEntity = EmpenhoBean.class)
	@JoinColumn(name = "numero_empenho")
	private Empenho empenho;

	/**
	 * Typed as the concrete FornecedorBean, while EmpenhoBean uses the Fornecedor interface. These
	 * are separate columns, and nothing here keeps them equal to the empenho's supplier.
	 */
	@ManyToOne
	@JoinColumn(name = "id_fornecedor")
	private FornecedorBean fornecedor;

	/**
	 * The DATE mapping drops the time of day. For example, a Date at 15:30 is stored and reloaded
	 * as the start of that day.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	/**
	 * Separate nullable Integers for month and year, with no range check.
	 */
	private Integer mesFechamento;

	private Integer anoFechamento;

	/**
	 * mappedBy entrada means ItemEntradaBean holds the foreign key, so each item needs its entrada
	 * set. CascadeType.ALL saves and deletes the items along with this entry.
	 */
	@OneToMany(mappedBy = "entrada", targetEntity = ItemEntradaBean.class, cascade = CascadeType.ALL)
	private List<ItemEntrada> itemEntradas;

	public Integer getIdEntrada() {
		return idEntrada;
	}

	public void setIdEntrada(Integer idEntrada) {
		this.idEntrada = idEntrada;
	}

	public String getNotaFiscal() {
		return notaFiscal;
	}

	public void setNotaFiscal(String notaFiscal) {
		this.notaFiscal = notaFiscal;
	}

	public String getNomeDocumento() {
		return nomeDocumento;
	}

	public void setNomeDocumento(String nomeDocumento) {
		this.nomeDocumento = nomeDocumento;
	}

	public Empenho getEmpenho() {
		return empenho;
	}

	public void setEmpenho(Empenho empenho) {
		this.empenho = empenho;
	}

	public FornecedorBean getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(FornecedorBean fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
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

	public List<ItemEntrada> getItemEntradas() {
		return itemEntradas;
	}

	public void setItemEntradas(List<ItemEntrada> itemEntradas) {
		this.itemEntradas = itemEntradas;
	}
}
