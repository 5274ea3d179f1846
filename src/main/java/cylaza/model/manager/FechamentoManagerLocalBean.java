/*
 * Manages the monthly closings of a military unit. It finds the latest closing and takes the open
 * month to be the one right after it. It closes that month through the database function
 * fechar_mes, and it can undo the latest closing by deleting it together with its rows. Calendar
 * handling works in pairs: diasSemExpediente lists the days of a month that have no Expediente
 * row, and fecharMes can first insert one Expediente for each such day through
 * preencherExpedientes. Most operations go through findUltimoFechamento, so they throw
 * DataNotFoundException while no closing exists.
 */
package cylaza.model.manager;

import base.exception.DataNotFoundException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.CeafaFechamento;
import cylaza.model.bean.Empenho;
import cylaza.model.bean.EmpenhoProdutoFechamento;
import cylaza.model.bean.Entrada;
import cylaza.model.bean.EstornoEntrada;
import cylaza.model.bean.EstornoSaida;
import cylaza.model.bean.Expediente;
import cylaza.model.bean.FechamentoUnidadeMilitarLocal;
import cylaza.model.bean.FechamentoUnidadeMilitarLocalBean;
import cylaza.model.bean.ItemFechamento;
import cylaza.model.bean.NotaCredito;
import cylaza.model.bean.Saida;
import cylaza.model.bean.TipoExpediente;

import cylaza_base.model.bean.FechamentoUnidadeMilitar;
import cylaza_base.util.DataFechamentoAtual;

//-----------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding = "FechamentoManagerLocalBean/local")
public class FechamentoManagerLocalBean implements FechamentoManagerLocal,
       Serializable {
   //~ Static fields/initializers -------------------------------------------------

   private static final long serialVersionUID = 7989780426875556737L;

   //~ Instance fields ------------------------------------------------------------

   // EJB's necessários.
   @EJB(beanName = "EstornoSaidaManagerBean")
   private EstornoSaidaManager  estornoSaidaHome;
   /**
    * The movement managers here are queried by year and month in movimentacoesMesCorrente.
    */
   @EJB(beanName = "SaidaManagerBean")
   private SaidaManager         saidaHome;
   @EJB(beanName = "EstornoEntradaManagerBean")
   private EstornoEntradaManager estornoEntradaHome;
   @EJB(beanName = "NotaCreditoManagerBean")
   private NotaCreditoManager   notaCreditoHome;
   @EJB(beanName = "EntradaManagerBean")
   private EntradaManager       entradaHome;
   @EJB(beanName = "EmpenhoManagerBean")
   private EmpenhoManager       empenhoHome;
   /**
    * The three managers from here on load the rows tied to a closing id, and
    * anularUltimoFechamento deletes those rows.
    */
   @EJB(beanName = "ItemFechamentoManagerBean")
   private ItemFechamentoManager itemFechamentoManager;
   @EJB(beanName = "EmpenhoProdutoFechamentoManagerBean")
   private EmpenhoProdutoFechamentoManager empenhoProdutoFechamentoManager;
   @EJB(beanName = "CeafaFechamentoManagerBean")
   private CeafaFechamentoManager ceafaFechamentoManager;
   /**
    * Used by preencherExpedientes to create and insert one Expediente per given day.
    */
   @EJB(beanName = "ExpedienteManagerBean")
   private ExpedienteManager expedienteManager;

   // Persistence Context
   @PersistenceContext(unitName = "cylazaService")
   private EntityManager        em;

   // CriteriaManager
   @EJB(beanName = "JBossCriteriaManagerBean")
   private CriteriaManager      criteriaManager;

   //~ Methods --------------------------------------------------------------------


   public Collection<FechamentoUnidadeMilitarLocal> findAll() {
      return criteriaManager.createCriteria(FechamentoUnidadeMilitarLocalBean.class).list();
   }


   /**
    * The latest closing is the one with the greatest dataInclusao, not the greatest year and
    * month.
    */
   @SuppressWarnings("unchecked")
   public FechamentoUnidadeMilitarLocal findUltimoFechamento() throws DataNotFoundException {
     Query query = em.createQuery("FROM FechamentoUnidadeMilitarLocalBean ORDER BY dataInclusao DESC");
     // Limiting to one row lets getSingleResult succeed even when many closings exist.
     query.setMaxResults(1);
     FechamentoUnidadeMilitarLocal result;
     try {
       result = (FechamentoUnidadeMilitarLocal) query.getSingleResult();
     } catch (NoResultException e) {
       result = null;
     }
     if (result == null)
       throw new DataNotFoundException();
     return result;
   }


   //Retorna um objeto fechamento específico
   @SuppressWarnings("unchecked")
   public FechamentoUnidadeMilitarLocal consultarPorMesAno(int ano,int mes) {

      StringBuffer hql = new StringBuffer();
      hql.append("from FechamentoUnidadeMilitarLocalBean");
      hql.append(" where anoFechamento = :anoFechamento");
      hql.append(" and mesFechamento = :mesFechamento");

      Query query = em.createQuery(hql.toString());
      query.setParameter("mesFechamento",mes);
      query.setParameter("anoFechamento",ano);

      // If several closings share the same month and year, the first one returned is used, in no
      // defined order.
      List<FechamentoUnidadeMilitarLocal>results = query.getResultList();

      if (results.size() > 0) {

         return results.get(0);

      } else {
         // Null means that month was never closed; unlike findUltimoFechamento, this method does
         // not throw.
         return null;
      }// if
   }// fim consultarPorMesAno()


   public void fecharMes(int idFechamentoAnterior,int idUsuarioLogado,
           BigDecimal etapaEstabelicida,List<java.util.Date> diasSemRefeicao,
           List<TipoExpediente> tiposExpediente,BigDecimal saldoFAYS) throws DataNotFoundException {
     // Expediente rows are inserted before the closing runs, and only when both lists are given;
     // the two lists must be index-aligned.
     if(diasSemRefeicao != null && tiposExpediente != null) {
        preencherExpedientes(diasSemRefeicao,tiposExpediente);
     }// if
     Query q = em.createNativeQuery("select fechar_mes(?, ?, ?, ?, ?, ?)");
     q.setParameter(1,idFechamentoAnterior);
     // Month and year come from getDataFechamentoAtual, so the month closed is always the one
     // after the latest closing, whatever the caller passes.
     q.setParameter(2,getDataFechamentoAtual().getMesFechamentoAtual());
     q.setParameter(3,getDataFechamentoAtual().getAnoFechamentoAtual());
     q.setParameter(4,idUsuarioLogado);
     q.setParameter(5,etapaEstabelicida);
     q.setParameter(6,saldoFAYS);
     // The function is invoked through a select; its single result is discarded.
     q.getSingleResult();

   }// fim fecharMes()


   public List<?> movimentacoesMesCorrente(DataFechamentoAtual dataAtual) throws DataNotFoundException{
     List result = new ArrayList();
     int ano = dataAtual.getAnoFechamentoAtual();
     int mes = dataAtual.getMesFechamentoAtual();

     // Estornos de saida
     List<EstornoSaida> estornosSaidas = estornoSaidaHome.findByDataFechamento(ano, mes);
     result.addAll(estornosSaidas);

     // Saidas
     List<Saida> saidas = saidaHome.findByDataFechamento(ano, mes);
     // Each saída's items are added before the saída itself, and the same holds below for entradas
     // and empenhos, so a caller that walks the list in order meets the children before their
     // parent.
     for (Saida saida : saidas) result.addAll(saida.getItemSaidas());
     result.addAll(saidas);

     // Estornos de entrada
     List<EstornoEntrada> estornosEntradas = estornoEntradaHome.findByDataFechamento(ano, mes);
     result.addAll(estornosEntradas);

     // Entradas
     List<Entrada> entradas = entradaHome.findByDataFechamento(ano, mes);
     for (Entrada entrada : entradas) result.addAll(entrada.getItemEntradas());
     result.addAll(entradas);

     // Creditos
     List<NotaCredito> creditos = notaCreditoHome.findByDataFechamento(ano, mes);
     result.addAll(creditos);

     //Estornos de Empenhos
     List<Empenho> estornosEmpenhos = empenhoHome.findEstornosByDataFechamento(ano, mes);
     for (Empenho empenho : estornosEmpenhos) result.addAll(empenho.getEmpenhoProdutos());
     result.addAll(estornosEmpenhos);

     //Empenhos
     List<Empenho> empenhos = empenhoHome.findEmpenhosByDataFechamento(ano, mes);
     for (Empenho empenho : empenhos) result.addAll(empenho.getEmpenhoProdutos());
     result.addAll(empenhos);

     return result;
   }// fim movimentacoesMesCorrente()


   public void anularUltimoFechamento(DataFechamentoAtual dataAtual) throws DataNotFoundException{
     // Throws DataNotFoundException when there is no closing, before anything is deleted.
     FechamentoUnidadeMilitarLocal fechamento = findUltimoFechamento();

     //Carrega Lista de Itens de Fechamento pertencentes ao Ultimo Fechamento
     List<ItemFechamento> itensFechamento = itemFechamentoManager.findByFechamento(fechamento.getIdFechamento());

     //Carrega Lista de Itens de CeafaFechamento pertencentes ao Ultimo Fechamento
     List<CeafaFechamento> ceafasFechamento = ceafaFechamentoManager.findByFechamento(fechamento.getIdFechamento());

     //Carrega Lista de Itens de EmpenhoProdutoFechamento pertencentes ao Ultimo Fechamento
     List<EmpenhoProdutoFechamento> empenhosProdutoFechamento = empenhoProdutoFechamentoManager.findByFechamento(fechamento.getIdFechamento());

     //Carrega a lista de Movimentações referente ao Ultimo MesFechamento
     List<?> movimentacoesMesCorrente = movimentacoesMesCorrente(dataAtual);

	  //Remove todas as movimentações
     for (Object object : movimentacoesMesCorrente) {
       // Removal follows list order, so each item goes before the document that owns it.
       em.remove(object);
	  }

     //Remove os Itens de Fechamento
     for (Object object : itensFechamento) {
       em.remove(object);
     }

     //Remove os Ceafa de Fechamento
     for (Object object : ceafasFechamento) {
       em.remove(object);
     }

     //Remove os EmpenhoProduto de Fechamento
     for (Object object : empenhosProdutoFechamento) {
       em.remove(object);
     }

     //Remove o Objeto fechamento.
     em.remove(fechamento);
   }//fim anularUltimoFechamento()


   public List<java.util.Date> diasSemExpediente(int ano, int mes) {

     //Controle por mês
     Calendar calInicio = new GregorianCalendar(ano,mes-1,1);
     Date inicio = calInicio.getTime();

     // getActualMaximum gives the real month length, for example 29 for February of a leap year
     // and 30 for April.
     Calendar calFim = new GregorianCalendar(ano,mes-1,calInicio.getActualMaximum(Calendar.DAY_OF_MONTH));
     Date fim = calFim.getTime();

     Query query = em.createQuery("from ExpedienteBean where dataExpediente between :inicio AND :fim" +
      " order by dataExpediente");
     query.setParameter("inicio", inicio);
     query.setParameter("fim", fim);

     List<Expediente> results = query.getResultList();

     Iterator<Expediente> it =  results.iterator();
     // The query is sorted by date, so a single cursor can walk the expedientes in step with the
     // days of the month.
     Expediente atual = it.hasNext() ? it.next() : null;

     List<java.util.Date> dias = new ArrayList<java.util.Date>(31);

     for(int i = 1; i <= calInicio.getActualMaximum(Calendar.DAY_OF_MONTH) ; i++) {
       Date diaAtual = new GregorianCalendar(ano,mes-1,i).getTime();
       if(atual == null)
         dias.add(diaAtual);
       else{
          // Date.equals compares exact milliseconds, so an Expediente only matches when its date
          // falls on local midnight, as the loop's own dates do.
          if(!diaAtual.equals(atual.getDataExpediente())) {
            dias.add(diaAtual);
          } else{
             // The cursor only advances on a match, past every expediente of that day.
             while(atual != null && diaAtual.equals(atual.getDataExpediente()))
               atual = it.hasNext() ? it.next() : null;
          }// if
       }// if
     }// for

     return dias;
   }// fim diasSemExpediente()


   public void preencherExpedientes(List<java.util.Date> diasSemExpediente,List<TipoExpediente> expedientes) {
     // Day i gets type i, so tiposExpediente must be at least as long as diasSemExpediente or
     // get(i) throws IndexOutOfBoundsException.
     for (int i = 0; i < diasSemExpediente.size(); i++) {
        Expediente expediente = expedienteManager.createExpediente();
        expediente.setDataExpediente(diasSemExpediente.get(i));
        expediente.setTipoExpediente(expedientes.get(i));
        expedienteManager.insertExpediente(expediente);
     }// for
   }//fim preencherExpedientes()


   public DataFechamentoAtual getDataFechamentoAtual() throws DataNotFoundException {
     FechamentoUnidadeMilitar ultimoFechamento = findUltimoFechamento();
     int mesFechamentoSistema = ultimoFechamento.getMesFechamento();
     int anoFechamentoSistema = ultimoFechamento.getAnoFechamento();
     int mesCorrente;
     int anoCorrente;

     // The open month is the one after the latest closing: closing month 12 gives month 1 of the
     // next year, and month 5 gives month 6 of the same year.
     if(mesFechamentoSistema == 12) {
       mesCorrente = 1;
       anoCorrente = anoFechamentoSistema+1;
     }else {
       mesCorrente = mesFechamentoSistema + 1;
       anoCorrente = anoFechamentoSistema;
     }// if

     return new DataFechamentoAtual(mesCorrente,anoCorrente);
   }// fim getDataFechamentoAtual()


   public void incluirComentarioNoUltimoFechamento(String comentario) throws DataNotFoundException {
      // The cast to the concrete bean gives access to setComentarioDEF; merge writes the change
      // through even if the instance is detached.
      FechamentoUnidadeMilitarLocalBean ultimo = (FechamentoUnidadeMilitarLocalBean) findUltimoFechamento();
      ultimo.setComentarioDEF(comentario);
      em.merge(ultimo);
   }// fim incluirComentarioNoUltimoFechamento()

}// fim da classe FechamentoManagerLocalBean
//-----------------------------------------------------------------------------
