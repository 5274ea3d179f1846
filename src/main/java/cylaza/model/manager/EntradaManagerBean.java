/*
 * Stores and searches stock entries (entrada). saveOrUpdate persists or merges an entry together
 * with its stock items and empenho. The findAll overloads build JPQL from whichever filters are
 * present and bind only the parameters whose clauses were appended. The closing month/year lookup
 * uses the Hibernate criteria manager, and the rest use the cylazaService entity manager directly.
 * The create methods hand out new bean instances for callers to fill in.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.Empenho;
import cylaza.model.bean.Entrada;
import cylaza.model.bean.EntradaBean;
import cylaza.model.bean.Fornecedor;
import cylaza.model.bean.ItemEntrada;
import cylaza.model.bean.ItemEntradaBean;
import cylaza.model.bean.ItemEstoque;
import cylaza.model.interceptor.DBExceptionInterceptor;

import cylaza_base.util.Periodo;

@Stateless
@LocalBinding(jndiBinding = "EntradaManagerBean/local")
public class EntradaManagerBean implements EntradaManager, Serializable {

	private static final long serialVersionUID = 2912877573585910817L;

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;
	@EJB(beanName="JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	public Entrada findById(Integer id) {
		Entrada instance = em.find(EntradaBean.class, id);
		return instance;
	}

	/**
	 * Each filter is tested twice with the same condition: once to add its clause and once to bind
	 * its parameter. If the two tests ever differ, the query fails with a missing or unknown
	 * parameter. Starting with 'where 0=0' lets every clause begin with ' and'.
	 */
	public List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho,
			Integer idFornecedor, Date dataRecebimento, Integer idItemProduto,
			int ordenacao) {
		StringBuilder ql = new StringBuilder("select en from EntradaBean en");
		StringBuilder where = new StringBuilder(" where 0=0");

		if (numeroNotaFiscal != null && !numeroNotaFiscal.equals("")) {
			where.append(" and en.notaFiscal = :notaFiscal");
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			where.append(" and upper(en.empenho.numeroEmpenho) like :numeroEmpenho");
		}
		if (idFornecedor != null) {
			where.append(" and en.fornecedor.idFornecedor = :idFornecedor");
		}
		if (dataRecebimento != null) {
			where.append(" and en.dataInclusao = :dataInclusao");
		}
		// Filtering by item product needs an inner join on the entry's items, so one entry is
		// returned once per matching item.
		if (idItemProduto != null) {
			ql.append(" inner join en.itemEntradas ie");
			where.append(" and ie.itemEstoque.itemProduto.idItemProduto = :idItemProduto");
		}
		// 1 = nota fiscal, 2 = empenho, 3 = fornecedor, 4 = data de inclusao
		if (ordenacao != 0) {
			if (ordenacao == 3) {
				where.append(" order by en.fornecedor.fornecedor");
			}
			if (ordenacao == 2) {
				where.append(" order by en.empenho.numeroEmpenho");
			}
			if (1 == ordenacao) {
				where.append(" order by en.notaFiscal");
			}
			if (4 == ordenacao) {
				where.append(" order by en.dataInclusao");
			}
		}
		ql.append(where);
		Query query = em.createQuery(ql.toString());

		if (numeroNotaFiscal != null && !numeroNotaFiscal.equals("")) {
			query.setParameter("notaFiscal", numeroNotaFiscal);
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			// This makes a case-insensitive substring match: input " ab12 " becomes "%AB12%",
			// which is compared against upper(numeroEmpenho).
			numeroEmpenho = new StringBuilder("%").append(
					numeroEmpenho.trim().toUpperCase()).append("%").toString();
			query.setParameter("numeroEmpenho", numeroEmpenho);
		}
		if (idFornecedor != null) {
			query.setParameter("idFornecedor", idFornecedor);
		}
		if (dataRecebimento != null) {
			// Bound as TemporalType.DATE, so the time part of dataRecebimento is not sent.
			query.setParameter("dataInclusao", dataRecebimento,
					TemporalType.DATE);
		}
		if (idItemProduto != null) {
			query.setParameter("idItemProduto", idItemProduto);
		}
		List<Entrada> results = query.getResultList();
		return results;
	}

	
	/**
	 * Date-range variant: two dates give a between, one date gives an open-ended bound, and no
	 * dates add no date condition. Unlike the other overload, numeroEmpenho is bound exactly as
	 * given, with no wildcards or upper-casing, so callers supply any '%' themselves.
	 */
	public List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho,
			Integer idFornecedor, Date dataInicio, Date dataFim, Integer idItemProduto,
			int ordenacao) {
		
		StringBuffer ql = new StringBuffer("select entrada from EntradaBean entrada");
		StringBuffer where = new StringBuffer(" where 1=1");
	
		if (numeroNotaFiscal != null && !numeroNotaFiscal.equals("")) {
			where.append(" and entrada.notaFiscal = :notaFiscal");
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			where.append(" and entrada.empenho.numeroEmpenho like :numeroEmpenho");
		}
		if (idFornecedor != null) {
			where.append(" and entrada.fornecedor.idFornecedor = :idFornecedor");
		}
		if (dataInicio != null && dataFim != null) {
			where.append(" and entrada.dataInclusao between :dataInicio and :dataFim");
		}else if (dataInicio != null && !"".equals(dataInicio)) {
			where.append(" and entrada.dataInclusao >= :dataInicio");
		}else if (dataFim != null && !"".equals(dataFim)) {
			where.append(" and entrada.dataInclusao <= :dataFim");
		}
		if (idItemProduto != null) {
			ql.append(" inner join entrada.itemEntradas itemEntrada ");
			where.append(" and itemEntrada.itemEstoque.itemProduto.idItemProduto = :idItemProduto");
		}
		
		StringBuffer orderBy = new StringBuffer("");
		// Here ordering 4 sorts newest first. Any nonzero value other than 1, 2 and 4 falls back
		// to sorting by fornecedor.fornecedor.
		if (ordenacao != 0) {
			if(1 == ordenacao){
				orderBy.append(" order by entrada.notaFiscal");
			}else if(4 == ordenacao){
				orderBy.append(" order by entrada.dataInclusao desc");
			}else if (ordenacao == 2) {
				orderBy.append(" order by entrada.empenho.numeroEmpenho");
			}else{
				orderBy.append(" order by entrada.fornecedor.fornecedor");	
			}
		}
		ql.append(where).append(orderBy);
		Query query = em.createQuery(ql.toString());

		if (numeroNotaFiscal != null && !numeroNotaFiscal.equals("")) {
			query.setParameter("notaFiscal", numeroNotaFiscal);
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			query.setParameter("numeroEmpenho",numeroEmpenho);
		}
		if (idFornecedor != null) {
			query.setParameter("idFornecedor", idFornecedor);
		}
		if (dataInicio != null && dataFim != null) {
			query.setParameter("dataInicio",dataInicio);
			query.setParameter("dataFim",dataFim);
		}else if (dataInicio != null && !"".equals(dataInicio)) {
			query.setParameter("dataInicio",dataInicio);
		}else if (dataFim != null && !"".equals(dataFim)) {
			query.setParameter("dataFim",dataFim);
		}
		
		if (idItemProduto != null) {
			query.setParameter("idItemProduto", idItemProduto);
		}
		List<Entrada> results = query.getResultList();
		return results;
	}

	
	/**
	 * Shortcut without the item-product filter: it passes null for idItemProduto to the
	 * single-date overload.
	 */
	public List<Entrada> findAll(String numeroNotaFiscal, String numeroEmpenho,
			Integer idFornecedor, Date dataRecebimento, int ordenacao) {
		return findAll(numeroNotaFiscal, numeroEmpenho, idFornecedor,
				dataRecebimento, null, ordenacao);
	}

	
	/**
	 * Saves by hand in this order: every stock item of the entry, then its empenho, then the entry
	 * itself. Each is persisted when its key is null and merged otherwise. getItemEntradas() and
	 * each item's stock item must be non-null, or the loop throws.
	 */
	@Interceptors( { DBExceptionInterceptor.class })
	public void saveOrUpdate(Entrada instance) {

		for (ItemEntrada itemEntrada : instance.getItemEntradas()) {
			ItemEstoque itemEstoque = itemEntrada.getItemEstoque();
			if (itemEstoque.getIdItemEstoque() == null) {
				em.persist(itemEstoque);
			} else {
				em.merge(itemEstoque);
			}
		}

		Empenho empenho = instance.getEmpenho();
		if (empenho != null) {
			// The empenho counts as new when it has no numeroEmpenho, not when a generated id is
			// missing.
			if (empenho.getNumeroEmpenho() == null) {
				em.persist(empenho);
			} else {
				em.merge(empenho);
			}
		}

		if (instance.getIdEntrada() == null) {
			em.persist(instance);
		} else {
			em.merge(instance);
		}
	}

	
	/**
	 * Matches on the entry's own anoFechamento and mesFechamento fields. Note the argument order
	 * is ano, then mes.
	 */
	public List<Entrada> findByDataFechamento(int ano, int mes) {
		Criteria criteria = criteriaManager.createCriteria(EntradaBean.class);
		criteria.add(Restrictions.eq("anoFechamento", ano));
		criteria.add(Restrictions.eq("mesFechamento", mes));
		List<Entrada> results = criteria.list();
		return results;
	}

	/**
	 * Each clause's parameter is stored in a map as the clause is appended, then all are bound in
	 * one loop, so clause and parameter cannot drift apart. numeroGuia is matched against
	 * idEntrada, and the period uses both its inicio and fim. numeroEmpenho gets '%' on both sides
	 * with its case kept. Results are always ordered by dataInclusao.
	 */
	public List<Entrada> findAll(Integer numeroGuia, Periodo periodo,
			String numeroEmpenho, Integer idFornecedor, String nomeDocumento) {
		StringBuffer queryStr = new StringBuffer(
				" FROM EntradaBean WHERE 1 = 1");
		HashMap<String, Object> parametros = new HashMap<String, Object>();

		if (numeroGuia != null) {
			queryStr.append(" AND idEntrada =:idEntrada");
			parametros.put("idEntrada", numeroGuia);
		}
		if (periodo != null) {
			queryStr.append(" AND dataInclusao between :inicio and :fim");
			parametros.put("inicio", periodo.getInicio());
			parametros.put("fim", periodo.getFim());
		}
		if (numeroEmpenho != null && !numeroEmpenho.trim().equals("")) {
			numeroEmpenho = new StringBuilder("%").append(
					numeroEmpenho.trim()).append("%").toString();
			queryStr.append(" AND empenho.numeroEmpenho like :numeroEmpenho");
			parametros.put("numeroEmpenho", numeroEmpenho);
		}

		if (idFornecedor != null) {
			queryStr.append(" AND fornecedor.idFornecedor = :fornecedor");
			parametros.put("fornecedor", idFornecedor);
		}
		if (nomeDocumento != null && !"".equals(nomeDocumento)) {
			queryStr.append(" AND nomeDocumento = :nomeDocumento");
			parametros.put("nomeDocumento", nomeDocumento);
		}
		queryStr.append(" ORDER BY dataInclusao");
		Query query = em.createQuery(queryStr.toString());
		for (String chave : parametros.keySet()) {
			query.setParameter(chave, parametros.get(chave));
		}
		return query.getResultList();
	}

	public ItemEntrada createItemEntrada() {
		return new ItemEntradaBean();
	}

	public Entrada createEntrada() {
		return new EntradaBean();
	}

	/**
	 * Exact match on notaFiscal and the fornecedor entity. An empty list means this fornecedor has
	 * no entry with that notaFiscal.
	 */
	@SuppressWarnings("unchecked")
	public List<Entrada> findNotaFiscalFornecedor(String notaFiscal,
			Fornecedor fornecedor) {
		StringBuffer sql = new StringBuffer(
				"FROM EntradaBean WHERE notaFiscal =:notaFiscal AND fornecedor =:fornecedor");
		Query query = em.createQuery(sql.toString());
		query.setParameter("notaFiscal", notaFiscal);
		query.setParameter("fornecedor", fornecedor);
		return query.getResultList();
	}

}
