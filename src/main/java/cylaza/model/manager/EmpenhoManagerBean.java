/*
 * Stateless EJB that stores, searches, finalizes and reverses commitment records (`Empenho`) and
 * their product lines, and writes a credit note for each finalization or reversal. Searches are
 * either HQL strings built from optional clauses, with parameters bound afterward under the same
 * conditions, or Hibernate `Criteria` from the injected `CriteriaManager`. Status 1 is treated as
 * finalized and 0 as open. A record whose "empenho" reference is set is a reversal that points at
 * the original, and a filter value of 2 selects those records. `finalizar` and `estornar` merge
 * the record first and then persist a `NotaCreditoBean`: a negated value when finalizing, a
 * positive value when reversing.
 */
package cylaza.model.manager;

import base.exception.DataNotFoundException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.exceptions.EmpenhoAbertoException;
import cylaza.exceptions.EmpenhoFinalizadoException;
import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.Empenho;
import cylaza.model.bean.EmpenhoBean;
import cylaza.model.bean.EmpenhoProduto;
import cylaza.model.bean.NotaCreditoBean;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza.model.interceptor.DBExceptionInterceptor;
import cylaza.model.manager.factory.FechamentoManagerLocalFactory;

import cylaza_base.model.bean.FechamentoUnidadeMilitar;

@Stateless
@LocalBinding(jndiBinding = "EmpenhoManagerBean/local")
public class EmpenhoManagerBean implements EmpenhoManager, Serializable {

	private static final long serialVersionUID = -2793095131715827399L;

	private static final Log log = LogFactory
			.getLog(EmpenhoManagerBean.class);
	
	/**
	 * Static, so all bean instances share it; only the month-filtered `findAll` uses it, to reach
	 * the last closing period.
	 */
	private static FechamentoManagerLocalFactory fechamentoManagerFactory = new FechamentoManagerLocalFactory();

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;
	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public void save(Empenho instance)
			throws ModificacaoConcorrenteException {
			em.persist(instance);
	}

	public void update(Empenho instance)
			throws ModificacaoConcorrenteException {
			// Changes are copied onto a managed copy; the caller's instance stays detached.
			em.merge(instance);
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findById(java.lang.String)
	 */
	public Empenho findById(String id) {
			Empenho instance = em.find(EmpenhoBean.class, id);
			return instance;
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#deleteIfOpened(java.lang.String)
	 */
	public void deleteIfOpened(String id)
			throws EmpenhoFinalizadoException {
			// The key is the commitment number, the same string `finalizar` passes to `findById`.
			Empenho instance = em.find(EmpenhoBean.class, id);
			if (instance == null)
				throw new RuntimeException("Nenhum empenho encontrado");
			log.debug("Empenho encontrado.");
			// Only status 1 blocks deletion; a record with any other status is removed.
			if (instance.getStatus() == 1) {
				throw new EmpenhoFinalizadoException(
						"O empenho ja foi finalizado e, portanto, nao pode ser excluído.");
			} else {
				em.remove(instance);
			}		
	}

	@SuppressWarnings("unchecked")
	public List<Empenho> findByEmpenho(Empenho vo) {
		// "0=0" is always true, so every optional filter can be appended starting with " and ".
		StringBuilder builder = new StringBuilder("from EmpenhoBean where 0=0");
		if (vo.getNumeroEmpenho() != null && !vo.getNumeroEmpenho().equals("")) {
			builder.append(" and numeroEmpenho = :numeroEmpenho");
		}
		if (vo.getDataEmissao() != null) {
			builder.append(" and dataEmissao = :dataEmissao");
		}
		if (vo.getFornecedor() != null
				&& vo.getFornecedor().getFornecedor() != null
				&& !vo.getFornecedor().getFornecedor().equals("")) {
			builder.append(" and upper(fornecedor.fornecedor) like :fornecedor");
		}
		if (vo.getTipoEmpenho() != null
				&& vo.getTipoEmpenho().getIdTipoEmpenho() != null) {
			builder.append(" and tipoEmpenho = :tipoEmpenho");
		}
		if (vo.getModalidadeLicitacao() != null
				&& vo.getModalidadeLicitacao().getIdModalidadeLicitacao() != null) {
			builder.append(" and modalidadeLicitacao = :modalidadeLicitacao");
		}
		// A status of -1 or lower applies no status filter; 2 selects reversal records; any other
		// value is matched exactly.
		if (vo.getStatus() > -1 ) {
			if (vo.getStatus() == 2) {
				builder.append(" and empenho is not null");
			} else { 
				builder.append(" and status = :status");
			}
		}
		builder.append(" order by numeroEmpenho");

		// Each parameter below is bound under the same condition that appended its clause; if the
		// two checks diverge, the query fails on an unbound or unknown parameter.
		Query query = em.createQuery(builder.toString());
		if (vo.getNumeroEmpenho() != null && !vo.getNumeroEmpenho().equals("")) {
			query.setParameter("numeroEmpenho", vo.getNumeroEmpenho());
		}
		if (vo.getDataEmissao() != null) {
			query.setParameter("dataEmissao", vo.getDataEmissao(),
					TemporalType.DATE);
		}
		if (vo.getFornecedor() != null
				&& vo.getFornecedor().getFornecedor() != null
				&& !vo.getFornecedor().getFornecedor().equals("")) {
			// Builds a substring match, e.g. "acme" becomes "%ACME%" and is compared against the
			// upper-cased supplier name.
			query.setParameter(
					"fornecedor",
					new StringBuilder("%").append(
							vo.getFornecedor().getFornecedor().toUpperCase())
							.append("%").toString());
		}
		if (vo.getTipoEmpenho() != null
				&& vo.getTipoEmpenho().getIdTipoEmpenho() != null) {
			query.setParameter("tipoEmpenho", vo.getTipoEmpenho());
		}
		if (vo.getModalidadeLicitacao() != null
				&& vo.getModalidadeLicitacao().getIdModalidadeLicitacao() != null) {
			query.setParameter("modalidadeLicitacao", vo.getModalidadeLicitacao());
		}
		// Status 2 has no ":status" placeholder, because its clause is "is not null", so nothing
		// is bound for it.
		if (vo.getStatus() > -1 && vo.getStatus() != 2) {
			query.setParameter("status", vo.getStatus());
		}		
		List<Empenho> results = query.getResultList();
		return results;
	}	

	@SuppressWarnings("unchecked")
	public List<Empenho> findAll(String numeroEmpenho, Date dataInicio,
			Date dataFim, String fornecedor, Integer idTipoEmpenho,
			Integer idModalidadeLicitacao, Integer status, Long idProduto) {
		StringBuffer where = new StringBuffer();
		StringBuffer hql = new StringBuffer();
		
		// "distinct" is needed because the optional join to product lines would otherwise return a
		// commitment once for each matching line.
		hql.append("select distinct em from EmpenhoBean em");
		where.append(" where 1=1 "); 
		if (numeroEmpenho != null && !numeroEmpenho.equals("")) {
			where.append("and em.numeroEmpenho = :numeroEmpenho "); 
		}
		// The supplier text is upper-cased but gets no wildcards, so `like` matches only patterns
		// the caller supplies, e.g. "%ACME%".
		if (fornecedor != null && !fornecedor.equals("")) {
			where.append("and upper(em.fornecedor.fornecedor) like :fornecedor ");
		}
		// With both dates the range is inclusive at each end; with only one, the range is open on
		// the other side.
		if (dataInicio != null && dataFim != null) {
			where.append("and em.dataEmissao between :dataInicio and :dataFim ");
		} else if (dataInicio != null && !"".equals(dataInicio)) {
				where.append("and em.dataEmissao >= :dataInicio ");
			} else if (dataFim != null && !"".equals(dataFim)) {
					where.append("and em.dataEmissao <= :dataFim ");
		}
		
		// Joining to the product lines is only added when a non-zero product id is given.
		if (idProduto != null && idProduto.intValue() != 0) {
			// The join goes into `hql` and not `where`, so it ends up before the where clause when
			// the two are joined below.
			hql.append(" inner join em.empenhoProdutos ep ");
			where.append(" and ep.produto.id = :idProduto ");
		}
		
		if (idTipoEmpenho != null) {
			where.append(" and em.tipoEmpenho.idTipoEmpenho = :idTipoEmpenho ");
		}		
		
		if (idModalidadeLicitacao != null) {
			where.append(" and em.modalidadeLicitacao.idModalidadeLicitacao = :idModalidadeLicitacao ");
		}
		// Status 2 selects reversals with no status comparison; any other value is compared with
		// ":status", and for 1 the reversals are also excluded.
		if (status != null) {
			if (status.intValue() == 2) {
				where.append("and em.empenho is not null ");
			} else { 
				if (status.intValue() == 1) { // se o status eh finalizado, deve ser desconsiderado os empenhos estornados. 
					where.append("and em.empenho is null ");
				}	
				where.append("and em.status = :status ");
			}
		}
		where.append(" order by em.numeroEmpenho");
		// The where buffer already ends with the order-by clause, so it has to be appended last.
		hql.append(where);
		Query query = em.createQuery(hql.toString());
		if (numeroEmpenho != null && !numeroEmpenho.equals("")) {
			query.setParameter("numeroEmpenho", numeroEmpenho);
		}
		if (fornecedor != null && !fornecedor.equals("")) {
			query.setParameter(
					"fornecedor", 
					fornecedor.toUpperCase());
		}
		if (dataInicio != null && dataFim != null) {
			query.setParameter("dataInicio", dataInicio);
			query.setParameter("dataFim", dataFim);
		} else if (dataInicio != null && !"".equals(dataInicio)) {
				query.setParameter("dataInicio", dataInicio);
			} else if (dataFim != null && !"".equals(dataFim)) {
					query.setParameter("dataFim", dataFim);
		}
		
		if (idProduto != null && idProduto.intValue() != 0) {
			query.setParameter("idProduto", idProduto);
		}
		
		if (idTipoEmpenho != null) {
			query.setParameter("idTipoEmpenho", idTipoEmpenho);
		}
		if (idModalidadeLicitacao != null) {
			query.setParameter("idModalidadeLicitacao", idModalidadeLicitacao);
		}		
		if (status != null && status.intValue() != 2) {
			query.setParameter("status", status);
		}
		List<Empenho> results  = query.getResultList();
		return results;
	}
	
	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findAll(boolean, int, boolean)
	 */
	@SuppressWarnings("unchecked")
	public List<Empenho> findAll(boolean mesCorrente, int status, boolean buscaEmpenhosEstorno) {
		// Only the lookup of the last closing period throws `DataNotFoundException`; that failure
		// is rethrown unchecked, which the EJB container treats as a system exception.
		try {
			Criteria criteria = criteriaManager.createCriteria(Empenho.class);
			if (mesCorrente) {
				FechamentoManagerLocal fechamentoManager = fechamentoManagerFactory
				.createManager();
				FechamentoUnidadeMilitar fechamento = fechamentoManager.findUltimoFechamento();
				int mesFechamento = fechamento.getMesFechamento();
				int anoFechamento = fechamento.getAnoFechamento();	
				// Replaces the criteria created above, which had no restrictions yet, so nothing
				// is lost.
				criteria = criteriaManager.createCriteria(Empenho.class);
				criteria.add(Restrictions.eq("mesFechamento", mesFechamento));
				criteria.add(Restrictions.eq("anoFechamento", anoFechamento));
			} 
				// The status restriction applies whether or not the month filter was added.
				criteria.add(Restrictions.eq("status", status));
				// False keeps only original commitments by excluding records that reference
				// another one.
				if (!buscaEmpenhosEstorno) {
					criteria.add(Restrictions.isNull("empenho"));
				}
			List<Empenho> results = criteria.list();
			log.debug(new StringBuilder("A busca por empenhos retornou: ")
				.append(results.size()).toString());			
			return results;
			} catch (DataNotFoundException dnfException) {
				log.error("A busca pelo pelo mês de fechamento necessário para a consulta de empenhos falhou", dnfException);
				throw new RuntimeException(dnfException);
		}		
	}
	
	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findByNumero(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public Empenho findByNumero(String numeroEmpenho) {
		Empenho empenho;
			Criteria criteria = criteriaManager.createCriteria(Empenho.class);
			criteria.add(Restrictions.eq("numeroEmpenho", numeroEmpenho));
			// `uniqueResult` gives null when nothing matches and throws if more than one row
			// matches.
			empenho = (Empenho) criteria.uniqueResult();
			if (empenho != null) {
				// Loads the product lines while the session is open, so callers such as
				// `getSaldoTotalEmpenho` can iterate them after return.
				Hibernate.initialize(empenho.getEmpenhoProdutos());
			}
		return empenho;
	}
	
	@Interceptors(DBExceptionInterceptor.class)
	public void finalizar(Empenho instance) throws EmpenhoFinalizadoException, ModificacaoConcorrenteException {
		// A number not found in the database is not an error here; finalization goes ahead.
		Empenho empenhoBD = this.findById(instance.getNumeroEmpenho());
		if (empenhoBD != null && empenhoBD.getStatus() == 1) { // O empenho ja foi finalizado, nao pode ser finalizado novamente
			throw new EmpenhoFinalizadoException("O empenho ja foi finalizado e, portanto, nao pode ser finalizado novamente.");
		}
		
		
		this.update(instance);
		NotaCreditoBean credito = new NotaCreditoBean();
		credito.setDataInclusao(instance.getDataEmissao());
		credito.setAnoFechamento(instance.getAnoFechamento());
		credito.setMesFechamento(instance.getMesFechamento());
		credito.setNumeroNota(instance.getNumeroEmpenho());
		// Origin code 0 marks a credit from finalization; `estornar` writes 2.
		credito.setOrigem(0);
		credito.setTipoCredito(instance.getTipoCredito());
		credito.setUsuario(instance.getUsuario());
		//Precisamos diminuir o valor do credito, por isso multiplicamos o valor do empenho por -1
		credito.setValorCredito(instance.getValorEmpenho().multiply(new BigDecimal(-1)));
		// E.g. a commitment of 1500.00 produces a credit note of -1500.00.
		em.persist(credito);
	}
	
	@Interceptors(DBExceptionInterceptor.class)
	public void estornar(Empenho instance) throws EmpenhoAbertoException, ModificacaoConcorrenteException {
		// The given instance is the reversal; its reference is replaced by the original loaded
		// from the database, so the merge below links the stored original.
		Empenho empenhoBD = this.findById(instance.getEmpenho().getNumeroEmpenho());

		instance.setEmpenho(empenhoBD);
		// Only status 0 blocks the reversal; any other status of the original lets it proceed.
		if (empenhoBD.getStatus() == 0) { // O empenho esta aberto, nao pode ser estornado
			throw new EmpenhoAbertoException("O empenho esta aberto e, portanto, nao pode ser estornado.");
		}

		this.update(instance);
		NotaCreditoBean credito = new NotaCreditoBean();
		// Dated now, whereas a finalization's credit uses the commitment's emission date.
		credito.setDataInclusao(new Date()); // setToday
		credito.setAnoFechamento(instance.getAnoFechamento()); 
		credito.setMesFechamento(instance.getMesFechamento());
		credito.setNumeroNota(instance.getNumeroEmpenho());
		credito.setOrigem(2);
		credito.setTipoCredito(instance.getTipoCredito());
		credito.setUsuario(instance.getUsuario());
		//No estorno o valor do empenho volta ao credito, por isso mantem o valor positivo
		credito.setValorCredito(instance.getValorEmpenho());
		em.persist(credito);
	}
	
	@SuppressWarnings("unchecked")
	public BigDecimal getValorTotalEstornado(Empenho empenho) {
		BigDecimal totalEstornado = BigDecimal.ZERO;	
			Criteria criteria = criteriaManager.createCriteria(Empenho.class);
			// Joins through the "empenho" reference to find every reversal pointing at this
			// number, then sums their values; with none, the result is zero.
			criteria.createCriteria("empenho").add(Restrictions.eq("numeroEmpenho", empenho.getNumeroEmpenho()));
			List<Empenho> empenhosEstorno = criteria.list();
			Empenho empenhoEstorno = null;
			for (Iterator<Empenho> i = empenhosEstorno.iterator(); i.hasNext();) {
				empenhoEstorno = i.next();
				totalEstornado = totalEstornado.add(empenhoEstorno.getValorEmpenho());
			}
		return totalEstornado;
	}

	public BigDecimal getSaldoTotalEmpenho(String numeroEmpenho) {
		BigDecimal saldo = BigDecimal.ZERO;
		// Relies on `findByNumero` having initialized the lines; a missing number or an empty line
		// set yields zero.
		Empenho bean = this.findByNumero(numeroEmpenho);
		EmpenhoProduto empenhoProduto = null;
		
		if (bean != null) {
			for (Iterator<EmpenhoProduto> i = bean.getEmpenhoProdutos().iterator(); i.hasNext();) {
				empenhoProduto = i.next();
				// Sums raw line quantities without applying the packaging factor.
				saldo = saldo.add(empenhoProduto.getQtdeSaldo());
			}	
			return saldo;
		} else {
			return saldo;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findByDataFechamento(int, int)
	 */
	@SuppressWarnings("unchecked")
	public List<Empenho> findByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(EmpenhoBean.class);
		criteria.add(Restrictions.eq("anoFechamento", ano));
		criteria.add(Restrictions.eq("mesFechamento", mes));
		// Returns both originals and reversals with status 1; the next two methods split that same
		// set by whether "empenho" is set.
		criteria.add(Restrictions.eq("status", 1));
		List<Empenho> results = criteria.list();	
		log.debug(new StringBuilder("A busca por empenhos/estornos retornou: ")
			.append(results.size()).toString());
		return results;
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findEstornosByDataFechamento(int, int)
	 */
	@SuppressWarnings("unchecked")
	public List<Empenho> findEstornosByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(EmpenhoBean.class);
		criteria.add(Restrictions.eq("anoFechamento", ano));
		criteria.add(Restrictions.eq("mesFechamento", mes));
		criteria.add(Restrictions.eq("status", 1));
		criteria.add(Restrictions.isNotNull("empenho"));
		List<Empenho> results = criteria.list();		
		return results;
	}
	
	/* (non-Javadoc)
	 * @see cylaza.model.manager.EmpenhoManager#findEmpenhosByDataFechamento(int, int)
	 */
	@SuppressWarnings("unchecked")
	public List<Empenho> findEmpenhosByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(EmpenhoBean.class);
		criteria.add(Restrictions.eq("anoFechamento", ano));
		criteria.add(Restrictions.eq("mesFechamento", mes));
		criteria.add(Restrictions.eq("status", 1));
		criteria.add(Restrictions.isNull("empenho"));
		List<Empenho> results = criteria.list();		
		return results;
	}
	
	@SuppressWarnings("unchecked")
	public List<Empenho> findEmpenhosLiquidar() {
		Criteria criteria = criteriaManager.createCriteria(EmpenhoBean.class);
		criteria.add(Restrictions.isNull("empenho"));
		criteria.add(Restrictions.eq("status", 1));
		// Joining lines with a nonzero balance repeats a commitment once for each such line, so
		// `DISTINCT_ROOT_ENTITY` collapses the duplicates in memory.
		Criteria criterioItens = criteria.createCriteria("empenhoProdutos");
		criterioItens.add(Restrictions.ne("qtdeSaldo", BigDecimal.ZERO));
		
		criteria.addOrder(Order.asc("numeroEmpenho"));
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        List<Empenho> results = criteria.list(); 
		return results;
	}
	
	@SuppressWarnings("unchecked")
	public List<Empenho> findEmpenhosALiquidar(ProdutoLocal produto) {
		StringBuffer hql = new StringBuffer();
		hql.append("select distinct emp from EmpenhoBean emp");
		hql.append(" inner join emp.empenhoProdutos empProduto");
		hql.append(" where emp.status = :finalizado");
		// "<> 0" also keeps lines with a negative balance.
		hql.append(" and empProduto.qtdeSaldo <> 0");
		hql.append(" and emp.empenho is null");
		
		// A null product leaves out the product clause, so lines of every product count.
		if (produto != null){
			hql.append(" and empProduto.produto = :produto");
		}
		
		Query query = em.createQuery(hql.toString());
		if (produto != null) {
			query.setParameter("produto", produto);
		}
		
		query.setParameter("finalizado", Integer.valueOf(1));
		List<Empenho> empenhos  = query.getResultList();
		return empenhos;
	}
	
	@SuppressWarnings("unchecked")
	public List<Empenho> findEmpenhosLiquidarByItemProduto(ItemProduto itemProduto) {
		StringBuilder ql = new StringBuilder();
		ql.append("select distinct empenho from EmpenhoBean empenho");
		ql.append(" inner join empenho.empenhoProdutos empenhoProduto");
		// The item, its product and its packaging must all be non-null, because their ids are read
		// to bind the parameters.
		ql.append(" where empenhoProduto.embalagem.idEmbalagem = :idEmbalagem");
		ql.append(" and empenhoProduto.produto.id = :id");
		// Only strictly positive balances count here, unlike the "<> 0" tests in the other
		// liquidation queries.
		ql.append(" and empenhoProduto.qtdeSaldo > 0");
		ql.append(" and empenho.empenho is null");
		ql.append(" order by empenho.numeroEmpenho");		       
		Query query = em.createQuery(ql.toString());
		query.setParameter("id", itemProduto.getProduto().getId());
			
		query.setParameter("idEmbalagem", itemProduto.getEmbalagem().getIdEmbalagem());
		
		List<Empenho> list = query.getResultList();
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public Map<ProdutoLocal, BigDecimal> findAllEmpenhoProdutoALiquidar() {
		StringBuffer hql = new StringBuffer();
		hql.append(" from EmpenhoProdutoBean empProduto");
		hql.append(" where empProduto.empenho.status = :finalizado");
		hql.append(" and empProduto.qtdeSaldo <> 0");
		hql.append(" and empProduto.empenho.empenho is null");
		
		Query query = em.createQuery(hql.toString());
		
		query.setParameter("finalizado", Integer.valueOf(1));
		List<EmpenhoProduto> empProdutos  = query.getResultList();
		
		Map<ProdutoLocal, BigDecimal> mapEmpenhosProdutos = new HashMap<ProdutoLocal, BigDecimal>();		
		// Totals each product in base units by multiplying the line balance by its packaging
		// factor, e.g. 3 at factor 12 plus 5 at factor 1 gives 41; grouping depends on
		// `ProdutoLocal`'s equals and hashCode.
		for (EmpenhoProduto empenhoProduto : empProdutos) {
			BigDecimal saldo = mapEmpenhosProdutos.get(empenhoProduto.getProduto());
			BigDecimal empenhoSaldo = empenhoProduto.getQtdeSaldo().multiply(empenhoProduto.getEmbalagem().getFatorMultiplicativo());
			if (saldo != null) {
				saldo = saldo.add(empenhoSaldo);
			} else {
				saldo = empenhoSaldo;
			}
			mapEmpenhosProdutos.put(empenhoProduto.getProduto(), saldo);
		}
		return mapEmpenhosProdutos;
	}
	
	public Empenho createEmpenho() {
		// Returns a new, unsaved bean; nothing is persisted until `save` is called.
		return new EmpenhoBean();
	}
	
	public EmpenhoProduto atualizarItemEmpenho(EmpenhoProduto empenho) {
		// The managed copy is returned; later changes must be made on it, not on the argument.
		return em.merge(empenho);
	}
}
