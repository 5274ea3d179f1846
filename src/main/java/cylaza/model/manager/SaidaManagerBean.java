/*
 * Stateless EJB that loads and saves Saida records through a JPA EntityManager and through
 * Hibernate Criteria obtained from an injected CriteriaManager. Several findAll overloads filter
 * by inclusion date, destination sector, origin, meal type, product item or guide number, and
 * findByDataFechamento filters by closing month and year. In each overload an optional argument
 * adds a condition only when it is non-null, and the JPQL variants first build the query text and
 * then bind exactly the same set of parameters. saveOrUpdate writes a Saida and its stock items in
 * one call, choosing persist or merge by whether the id is null.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.ItemEstoque;
import cylaza.model.bean.Saida;
import cylaza.model.bean.SaidaBean;

import cylaza_base.util.Periodo;

@Stateless
@LocalBinding(jndiBinding = "SaidaManagerBean/local")
public class SaidaManagerBean implements SaidaManager, Serializable {
	
	private static final long serialVersionUID = -6442975749091287731L;
	
	/**
	 * Persistence context of the cylazaService unit, used by the JPQL searches, findById and
	 * saveOrUpdate.
	 */
	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	/**
	 * Supplies the root Criteria for the Criteria-based findAll overloads.
	 */
	@EJB(beanName = "JBossCriteriaManagerBean")
	private CriteriaManager criteriaManager;

	/**
	 * Looks up by primary key through the SaidaBean entity class; em.find returns null when no row
	 * has that id.
	 */
	public Saida findById(Integer id) {
		Saida instance = em.find(SaidaBean.class, id);
		return instance;
	}

	/**
	 * Recupera uma lista de Saida de acordo com os valores informados.
	 *
	 * @param dataInicio
	 * @param dataFim
	 * @param idSetorDestino
	 * @param origem
	 * @param idTipoRefeicao
	 * @return List<Saida>
	 */
	public List<Saida> findAll(Date dataInicio, Date dataFim, Integer idSetorDestino, Integer origem, Long idTipoRefeicao) {
		Criteria saidaCriterio = this.criteriaManager.createCriteria(Saida.class);
		// Created unconditionally, so setor is always inner-joined and a Saida without a setor is
		// never returned, even when idSetorDestino is null.
		Criteria setorCriterio = saidaCriterio.createCriteria("setor");

		// Both dates give an inclusive range; only a start gives "on or after", only an end gives
		// "on or before", and neither adds no date condition.
		if (dataInicio != null && dataFim != null){
			saidaCriterio.add(Restrictions.between("dataInclusao", dataInicio, dataFim));
		} else if (dataInicio != null && !"".equals(dataInicio)){
			saidaCriterio.add(Restrictions.ge("dataInclusao", dataInicio));
		} else if (dataFim != null && !"".equals(dataFim)){
			saidaCriterio.add(Restrictions.le("dataInclusao", dataFim));
		}

		if (idSetorDestino != null){
			setorCriterio.add(Restrictions.eq("idSetor", idSetorDestino));
		}

		if (origem != null && !"".equals(origem)){
			saidaCriterio.add(Restrictions.eq("origem", origem));
		}

		if (idTipoRefeicao != null && !"".equals(idTipoRefeicao)){
			// The meal-type join is added only when filtering by it, unlike the sector join above.
			Criteria refeicaoCriterio = saidaCriterio.createCriteria("refeicao");
			refeicaoCriterio.add(Restrictions.eq("idTipoRefeicao", idTipoRefeicao));
		}
		saidaCriterio.addOrder(Order.desc("dataInclusao"));
		List<Saida> results = saidaCriterio.list();
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<Saida> findAll(Date dataInicio, Date dataFim, Integer idSetorDestino, Integer origem, Long idTipoRefeicao, Integer idItemProduto) {
		// Joins go into ql and conditions into where, and where is appended only at the end, so a
		// join added later still lands before the WHERE clause.
		StringBuilder ql = new StringBuilder("select sa from SaidaBean sa");
		// The always-true 0=0 lets every optional condition start with " and" whichever of them
		// are present.
		StringBuilder where = new StringBuilder(" where 0=0");

		if (dataInicio != null && dataFim != null){
			where.append(" and sa.dataInclusao between :dataInicio and :dataFim");
		} else if (dataInicio != null && !"".equals(dataInicio)){
			where.append(" and sa.dataInclusao >= :dataInicio");
		} else if (dataFim != null && !"".equals(dataFim)){
			where.append(" and sa.dataInclusao <= :dataFim");
		}

		if (idSetorDestino != null) {
			where.append(" and sa.setor.idSetor = :idSetor");
		}

		if (origem != null && !"".equals(origem)) {
			where.append(" and sa.origem = :origem");
		}

		if (idTipoRefeicao != null && !"".equals(idTipoRefeicao)) {
			where.append(" and sa.refeicao.idTipoRefeicao = :idTipoRefeicao");
		}

		if (idItemProduto != null) {
			// Inner join on the output items without distinct, so a Saida with several items of
			// the same product is returned once per matching item.
			ql.append(" inner join sa.itemSaidas isa");
			where.append(" and isa.itemEstoque.itemProduto.idItemProduto")
				.append(" = :idItemProduto");
		}
		where.append(" order by sa.dataInclusao desc");

		ql.append(where);
		Query query = em.createQuery(ql.toString());

		// This binding must mirror the conditions appended above exactly: JPA rejects setting a
		// name the query does not contain, and a named parameter left unbound makes the query
		// fail.
		if (dataInicio != null && dataFim != null){
			// TemporalType.DATE binds only the calendar date, so any time part of the arguments is
			// dropped before comparison.
			query.setParameter("dataInicio", dataInicio, TemporalType.DATE);
			query.setParameter("dataFim", dataFim, TemporalType.DATE);
		} else if (dataInicio != null && !"".equals(dataInicio)){
			query.setParameter("dataInicio", dataInicio, TemporalType.DATE);
		} else if (dataFim != null && !"".equals(dataFim)){
			query.setParameter("dataFim", dataFim, TemporalType.DATE);
		}

		if (idSetorDestino != null) {
			query.setParameter("idSetor", idSetorDestino);
		}

		if (origem != null && !"".equals(origem)) {
			query.setParameter("origem", origem);
		}

		if (idTipoRefeicao != null && !"".equals(idTipoRefeicao)) {
			query.setParameter("idTipoRefeicao", idTipoRefeicao);
		}

		if (idItemProduto != null) {
			query.setParameter("idItemProduto", idItemProduto);
		}

		List<Saida> results = query.getResultList();

		return results;
	}

	@SuppressWarnings("unchecked")
	public List<Saida> findAll(Date dataInclusao, Integer idItemProduto) {
		// Exact match on the inclusion date, bound as DATE, plus the same optional product join as
		// the previous overload.
		StringBuilder from = new StringBuilder("select s from SaidaBean s");
		StringBuilder where = new StringBuilder(" where 0=0");

		if (dataInclusao != null) {
			where.append(" and s.dataInclusao = :dataInclusao");
		}

		if (idItemProduto != null) {
			from.append(" inner join s.itemSaidas isa");
			where.append(" and isa.itemEstoque.itemProduto.idItemProduto")
				.append(" = :idItemProduto");
		}
		// Oldest first here, with idSaida breaking ties between outputs of the same date.
		from.append(where).append(" order by s.dataInclusao, s.idSaida");

		Query query = em.createQuery(from.toString());

		if (dataInclusao != null) {
			query.setParameter("dataInclusao", dataInclusao, TemporalType.DATE);
		}

		if (idItemProduto != null) {
			query.setParameter("idItemProduto", idItemProduto);
		}

		List<Saida> results = query.getResultList();
		return results;
	}

	@Override
	public List<Saida> findAll(Date dataInicio, Date dataFim, Integer idItemProduto) {
		Criteria saidaCriterio = criteriaManager.createCriteria(Saida.class);
		if (dataInicio != null && dataFim != null){
			saidaCriterio.add(Restrictions.between("dataInclusao", dataInicio, dataFim));
		} else if (dataInicio != null && !"".equals(dataInicio)){
			saidaCriterio.add(Restrictions.ge("dataInclusao", dataInicio));
		} else if (dataFim != null && !"".equals(dataFim)){
			saidaCriterio.add(Restrictions.le("dataInclusao", dataFim));
		}

		if (idItemProduto != null) {
			// Walks itemSaidas, then itemEstoque, then itemProduto through nested sub-criteria,
			// each an inner join, to reach the product id.
			Criteria itemSaidaCriteria = saidaCriterio.createCriteria("itemSaidas");
			Criteria estoqueCriteria = itemSaidaCriteria.createCriteria("itemEstoque");
			Criteria itemCriteria = estoqueCriteria.createCriteria("itemProduto");
			itemCriteria.add(Restrictions.eq("idItemProduto", idItemProduto));
		}
		// Newest first, and the higher idSaida first on equal dates.
		saidaCriterio.addOrder(Order.desc("dataInclusao"));
		saidaCriterio.addOrder(Order.desc("idSaida"));
		List<Saida> results = saidaCriterio.list();
		return results;
	}

	@SuppressWarnings("unchecked")
	public void saveOrUpdate(Saida saida, Collection<ItemEstoque> itensEstoqueAtualizacao) {
		// A null id marks a new Saida to persist; otherwise merge copies its state onto a managed
		// instance, and since that copy is discarded the argument itself stays detached.
		if (saida.getIdSaida() == null) {
			em.persist(saida);
		} else {
			em.merge(saida);
		}
		// Each stock item follows the same null-id rule; a null collection throws here after the
		// Saida has already been handed to the EntityManager.
		Iterator<ItemEstoque> iterator = itensEstoqueAtualizacao.iterator();
		while (iterator.hasNext()) {
			ItemEstoque itemEstoque = iterator.next();
			if (itemEstoque.getIdItemEstoque() == null) {
				em.persist(itemEstoque);
			} else {
				em.merge(itemEstoque);
			}
		}
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.SaidaManager#findByDataFechamento(int, int)
	 */
	public List<Saida> findByDataFechamento(int ano, int mes) {
		StringBuffer sql = new StringBuffer();
		// No ORDER BY, so the order of the returned outputs is not defined by this query.
		sql.append("from SaidaBean where mesFechamento =:mes and anoFechamento =:ano");
		Query query = em.createQuery(sql.toString());
		query.setParameter("mes", mes);
		query.setParameter("ano", ano);
		return query.getResultList();
	}

	/* (non-Javadoc)
	 * @see cylaza.model.manager.SaidaManager#findAll(java.lang.Integer, cylaza_base.util.Periodo, java.lang.Integer)
	 */
	public List<Saida> findAll(Integer idSetor, Periodo periodo, Integer numeroGuiaSaida){
		Criteria saidaCriterio = criteriaManager.createCriteria(Saida.class);

		// The sector join is added only when idSetor is given, so without it outputs lacking a
		// setor are not excluded.
		if (idSetor != null) {
			Criteria setorCriteria = saidaCriterio.createCriteria("setor");
			setorCriteria.add(Restrictions.eq("idSetor", idSetor));
		}

		if (periodo != null) {
			// The period bounds dataInclusao inclusively with its start and end.
			saidaCriterio.add(Restrictions.between("dataInclusao", periodo.getInicio(), periodo.getFim()));
		}

		if (numeroGuiaSaida != null){
			// The guide number is compared with the primary key idSaida, so this filter matches at
			// most one Saida.
			saidaCriterio.add(Restrictions.eq("idSaida", numeroGuiaSaida));
		}

		saidaCriterio.addOrder(Order.desc("dataInclusao"));
		List<Saida> results = saidaCriterio.list();
		return results;
	}

	@SuppressWarnings("unchecked")
	public List<Saida> findAll(Long idRefeicao, Integer idSetor, Periodo periodo, Integer numeroGuiaSaida) {
		StringBuffer sql = new StringBuffer();
		// 1=1 plays the role of 0=0 in the other builders, and each appended clause ends with a
		// space so the next one joins cleanly.
		sql.append("from SaidaBean where 1=1 ");
		if (idRefeicao != null){
			sql.append("and refeicao.idTipoRefeicao = :idTipoRefeicao ");
		}
		if (idSetor != null) {
			sql.append("and setor.idSetor = :idSetor ");
		}
		if (periodo != null) {
			sql.append("and dataInclusao between :dataInicial and :dataFinal ");
		}
		if (numeroGuiaSaida != null){
			sql.append("and idSaida = :numeroGuiaSaida ");
		}
		sql.append("order by dataInclusao desc");
		Query query = em.createQuery(sql.toString());

		if (idRefeicao != null){
			query.setParameter("idTipoRefeicao", idRefeicao);
		}
		if (idSetor != null) {
			query.setParameter("idSetor", idSetor);
		}
		if (periodo != null) {
			// Bound without a TemporalType, unlike the DATE-typed date parameters of the other
			// JPQL searches.
			query.setParameter("dataInicial", periodo.getInicio());
			query.setParameter("dataFinal", periodo.getFim());
		}
		if (numeroGuiaSaida != null){
			query.setParameter("numeroGuiaSaida", numeroGuiaSaida);  
		}
		return query.getResultList();
	}

	/**
	 * Only builds the object; nothing is stored until it is passed to saveOrUpdate.
	 */
	public Saida createSaida() {
		return new SaidaBean();
	}
}
