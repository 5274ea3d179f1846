/*
 * JPA entity for an exit header in table saida. It is linked to a SetorBean and a TipoRefeicaoBean
 * and carries an inclusion date, an origem code, a closing month and year, and its lines. The
 * lines are mapped from ItemSaidaBean.saida with CascadeType.ALL, so persisting, merging or
 * removing the header does the same to each line in itemSaidas.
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
@Table(name = "saida")
public class SaidaBean implements Saida, Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer idSaida;

	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	@ManyToOne
	@JoinColumn(name = "id_setor")
	private SetorBean setor;

	/**
	 * The field is named refeicao but joins on id_tipo_refeicao to TipoRefeicaoBean, whose key is
	 * a Long.
	 */
	@ManyToOne
	@JoinColumn(name = "id_tipo_refeicao")
	private TipoRefeicaoBean refeicao;

	private Integer origem;

	/**
	 * The closing period is kept as two Integer columns, as in NotaCreditoBean.
	 */
	private Integer mesFechamento;

	private Integer anoFechamento;

	/**
	 * This is the inverse side: the foreign key is written from each line's saida field. Each
	 * ItemSaidaBean added here therefore also needs setSaida(this), or it is cascaded with a null
	 * id_saida.
	 */
	@OneToMany(mappedBy = "saida", targetEntity = ItemSaidaBean.class, cascade = CascadeType.ALL)
	private List<ItemSaida> itemSaidas;

	public Integer getIdSaida() {
		return idSaida;
	}

	public void setIdSaida(Integer idSaida) {
		this.idSaida = idSaida;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public SetorBean getSetor() {
		return setor;
	}

	public void setSetor(SetorBean setor) {
		this.setor = setor;
	}

	public TipoRefeicaoBean getRefeicao() {
		return refeicao;
	}

	public void setRefeicao(TipoRefeicaoBean refeicao) {
		this.refeicao = refeicao;
	}

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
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

	public List<ItemSaida> getItemSaidas() {
		return itemSaidas;
	}

	/**
	 * Replaces the list reference as given and stores null as well. On a new instance,
	 * getItemSaidas returns null until a list is set.
	 */
	public void setItemSaidas(List<ItemSaida> itemSaidas) {
		this.itemSaidas = itemSaidas;
	}
}
