/*
 * Integration tests for the commitment (empenho) and credit-note managers. setUp runs once, clears
 * the data through TestSupport.limpar and inserts two shared packagings: 'Caixa' with factor 12
 * and 'Unidade' with factor 1. Each test builds commitments with the empenho helper, saves them
 * with salvo, then reduces results to their numbers through numeros (ordered) or conj (unordered).
 * Tests use their own number prefixes and closing months, so their rows stay apart. Status 0
 * behaves as open and 1 as finalized, and a commitment with an original acts as a reversal
 * (estorno).
 */
package cylaza.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

import org.junit.BeforeClass;
import org.junit.Test;

import base.exception.DataNotFoundException;
import cylaza.exceptions.EmpenhoAbertoException;
import cylaza.exceptions.EmpenhoFinalizadoException;
import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.*;
import cylaza.model.bean.insumo.ItemProdutoBean;
import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza.model.bean.insumo.ProdutoLocalBean;

public class EmpenhosTest {

	/**
	 * Set once in setUp and shared by every test; caixa and unidade carry only their ids.
	 */
	static EmpenhoManager em;
	static NotaCreditoManager nc;
	static EmbalagemBean caixa, unidade;

	@BeforeClass
	public static void setUp() throws Exception {
		em = TestSupport.lookup("EmpenhoManagerBean/local");
		nc = TestSupport.lookup("NotaCreditoManagerBean/local");
		// Clears earlier data before the packagings are inserted, so these are the only 'Caixa'
		// and 'Unidade' rows the tests create.
		TestSupport.limpar();
		caixa = new EmbalagemBean();
		// Twelve of unit 1 per box. The factor matters later, when product balances are summed in
		// base units.
		caixa.setIdEmbalagem(id("insert into embalagem (embalagem, fator_multiplicativo, id_unidade_medida) values ('Caixa', 12, 1) returning id_embalagem"));
		unidade = new EmbalagemBean();
		unidade.setIdEmbalagem(id("insert into embalagem (embalagem, fator_multiplicativo, id_unidade_medida) values ('Unidade', 1, 1) returning id_embalagem"));
	}

	/** A new row of a reference table (tipo_empenho, ceafa...); returns its id. */
	static Integer ref(String tabela) throws Exception {
		// The table name is pasted into the SQL, so it must be a literal table whose key column is
		// id_<table>.
		return id("insert into " + tabela + " default values returning id_" + tabela);
	}

	static Integer id(String sql, Object... v) throws Exception {
		return ((Number) TestSupport.sql(sql, v)).intValue();
	}

	static ProdutoLocal produto(Integer ceafa) throws Exception {
		ProdutoLocalBean p = new ProdutoLocalBean();
		// A PRODUTO row in insumo_local with the given ceafa (null allowed); the returned bean
		// holds only the generated long id.
		p.setId(((Number) TestSupport.sql("insert into insumo_local (tipo_insumo, descricao, id_ceafa) values ('PRODUTO', 'P', ?) returning id", ceafa)).longValue());
		return p;
	}

	/** A commitment of month mes/ano; lines are (product, packaging, balance) triples. */
	static Empenho empenho(String numero, int status, String valor, int mes, int ano, Empenho original, Object... linhas) {
		Empenho e = em.createEmpenho();
		e.setNumeroEmpenho(numero);
		e.setStatus(status);
		e.setValorEmpenho(new BigDecimal(valor));
		e.setMesFechamento(mes);
		e.setAnoFechamento(ano);
		// Builds "yyyy-0m-10" by always prefixing a zero, so only months 1 to 9 give a valid date;
		// every caller stays in that range.
		e.setDataEmissao(Date.valueOf(ano + "-0" + mes + "-10"));
		// A non-null original turns the commitment into a reversal of that original.
		e.setEmpenho(original);
		e.setEmpenhoProdutos(new ArrayList<EmpenhoProduto>());
		// Reads the varargs three at a time: (p, caixa, 3, p, unidade, 5) yields two lines. The
		// length must be a multiple of 3, and every third item an Integer, or an exception is
		// thrown.
		for (int i = 0; i < linhas.length; i += 3) {
			EmpenhoProdutoBean l = new EmpenhoProdutoBean();
			// Each line points back to its commitment, which the save needs to persist lines with
			// their parent.
			l.setEmpenho(e);
			l.setProduto((ProdutoLocal) linhas[i]);
			l.setEmbalagem((Embalagem) linhas[i + 1]);
			l.setQtdeSaldo(new BigDecimal((Integer) linhas[i + 2]));
			e.getEmpenhoProdutos().add(l);
		}
		return e;
	}

	static Empenho salvo(String numero, int status, String valor, int mes, int ano, Empenho original, Object... linhas) throws Exception {
		Empenho e = empenho(numero, status, valor, mes, ano, original, linhas);
		em.save(e);
		return e;
	}

	static List<String> lista(String... s) {
		return Arrays.asList(s);
	}

	/**
	 * Each element must be an Empenho or a NotaCredito; anything else fails the cast.
	 */
	static List<String> numeros(List<? extends Object> l) {
		List<String> r = new ArrayList<String>();
		for (Object o : l)
			r.add(o instanceof Empenho ? ((Empenho) o).getNumeroEmpenho() : ((NotaCredito) o).getNumeroNota());
		return r;
	}

	static HashSet<String> set(String... s) {
		return new HashSet<String>(Arrays.asList(s));
	}

	static HashSet<String> conj(List<? extends Object> l) {
		return new HashSet<String>(numeros(l));
	}

	@Test
	public void registro() throws Exception {
		ProdutoLocal p = produto(null);
		// Two lines of one product: 3 boxes and 5 units.
		salvo("REG-1", 0, "100.00", 1, 2032, null, p, caixa, 3, p, unidade, 5);
		Empenho e = em.findById("REG-1");
		// compareTo ignores scale, so a stored 100.00 equals 100. BigDecimal.equals would fail on
		// the scale.
		assertEquals(0, e.getValorEmpenho().compareTo(new BigDecimal("100")));
		e.setValorEmpenho(new BigDecimal("120.00"));
		em.update(e);
		Empenho lido = em.findByNumero("REG-1");
		assertEquals(0, lido.getValorEmpenho().compareTo(new BigDecimal("120")));
		assertEquals(2, lido.getEmpenhoProdutos().size());
		// Status 0 (open), so the delete is allowed.
		em.deleteIfOpened("REG-1");
		assertNull(em.findById("REG-1"));

		salvo("REG-2", 1, "10", 1, 2032, null);
		try {
			// REG-2 has status 1, so deleteIfOpened refuses it.
			em.deleteIfOpened("REG-2");
			fail();
		} catch (EmpenhoFinalizadoException ok) {
		}
		try {
			em.deleteIfOpened("REG-X");
			fail();
		} catch (EJBException ex) {
			// The message comes from the wrapped cause, not from the EJBException itself.
			assertEquals("Nenhum empenho encontrado", ex.getCause().getMessage());
		}
	}

	@Test
	public void busca() throws Exception {
		FornecedorBean acme = new FornecedorBean();
		acme.setIdFornecedor(id("insert into fornecedor (fornecedor) values ('Acme Busca') returning id_fornecedor"));
		TipoEmpenhoBean t1 = new TipoEmpenhoBean(), t2 = new TipoEmpenhoBean();
		t1.setIdTipoEmpenho(ref("tipo_empenho"));
		t2.setIdTipoEmpenho(ref("tipo_empenho"));
		ModalidadeLicitacaoBean m1 = new ModalidadeLicitacaoBean(), m2 = new ModalidadeLicitacaoBean();
		m1.setIdModalidadeLicitacao(ref("modalidade_licitacao"));
		m2.setIdModalidadeLicitacao(ref("modalidade_licitacao"));
		ProdutoLocal p = produto(null);
		// b1, b2 and b3 are issued on the 10th of months 3, 4 and 5. b2 is open, and b3 reverses
		// b1.
		Empenho b1 = empenho("BUS-1", 1, "1", 3, 2035, null, p, unidade, 1, p, caixa, 1), b2 = empenho("BUS-2", 0, "1", 4, 2035, null, p, unidade, 1),
				b3 = empenho("BUS-3", 1, "1", 5, 2035, b1);
		b2.setTipoEmpenho(t2);
		b2.setModalidadeLicitacao(m2);
		for (Empenho e : new Empenho[] { b1, b3 }) {
			e.setFornecedor(acme);
			e.setTipoEmpenho(t1);
			e.setModalidadeLicitacao(m1);
		}
		for (Empenho e : new Empenho[] { b1, b2, b3 })
			em.save(e);
		Empenho vo = em.createEmpenho();
		// Status -1 matches open and finalized alike: BUS-1 (status 1) and BUS-2 (status 0) are
		// both found this way.
		vo.setStatus(-1);
		vo.setNumeroEmpenho("BUS-1");
		assertEquals(lista("BUS-1"), numeros(em.findByEmpenho(vo)));
		vo = em.createEmpenho();
		vo.setStatus(-1);
		vo.setDataEmissao(Date.valueOf("2035-04-10"));
		assertEquals(lista("BUS-2"), numeros(em.findByEmpenho(vo)));
		vo.setDataEmissao(null);
		vo.setFornecedor(new FornecedorBean());
		vo.getFornecedor().setFornecedor("cme bu");
		// The supplier name matches as a case-insensitive substring: "cme bu" finds Acme's two
		// commitments.
		assertEquals(lista("BUS-1", "BUS-3"), numeros(em.findByEmpenho(vo)));
		// Status 2 narrows the search to BUS-3, the only one with an original.
		vo.setStatus(2);
		assertEquals(lista("BUS-3"), numeros(em.findByEmpenho(vo)));
		vo.setStatus(0);
		vo.setFornecedor(null);
		vo.setTipoEmpenho(t2);
		assertEquals(lista("BUS-2"), numeros(em.findByEmpenho(vo)));
		vo.setTipoEmpenho(null);
		vo.setModalidadeLicitacao(m1);
		// Modality m1 with status 1 returns both BUS-1 and BUS-3; only BUS-2 has m2.
		vo.setStatus(1);
		assertEquals(lista("BUS-1", "BUS-3"), numeros(em.findByEmpenho(vo)));

		String f = "%CME BUSCA%";
		// The second and third arguments bound the issue date: days 1 to 20 of months 3 and 4 keep
		// BUS-1 and BUS-2 but not BUS-3 from month 5.
		assertEquals(lista("BUS-1", "BUS-2"), numeros(em.findAll(null, Date.valueOf("2035-03-01"), Date.valueOf("2035-04-20"), null, null, null, null, null)));
		// With only a lower bound (month 4, day 15) and the supplier pattern, only BUS-3 is left.
		assertEquals(lista("BUS-3"), numeros(em.findAll(null, Date.valueOf("2035-04-15"), null, f, null, null, null, null)));
		assertEquals(lista("BUS-1"), numeros(em.findAll(null, null, Date.valueOf("2035-04-15"), f, null, null, null, null)));
		// The last argument is a product id, and BUS-3 has no lines, so only BUS-1 and BUS-2
		// match.
		assertEquals(lista("BUS-1", "BUS-2"), numeros(em.findAll(null, null, null, null, null, null, null, ((ProdutoLocalBean) p).getId())));
		// The seventh argument is a status: 1 gives BUS-1 under t1, and 2 gives the reversal
		// BUS-3.
		assertEquals(lista("BUS-1"), numeros(em.findAll(null, null, null, null, t1.getIdTipoEmpenho(), null, 1, null)));
		assertEquals(lista("BUS-3"), numeros(em.findAll(null, null, null, null, t1.getIdTipoEmpenho(), null, 2, null)));
		assertEquals(lista("BUS-2"), numeros(em.findAll("BUS-2", null, null, null, null, m2.getIdModalidadeLicitacao(), 0, null)));
	}

	@Test
	public void mesCorrente() throws Exception {
		// With no closing row there is no current month. The DataNotFoundException is expected as
		// the cause of the cause, two levels inside the EJBException.
		TestSupport.sql("delete from fechamento_unidade_militar_local");
		try {
			em.findAll(true, 1, false);
			fail();
		} catch (EJBException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause().getCause() instanceof DataNotFoundException);
		}
		// Closing month 8 becomes current; it is dated a day back so the row inserted later is the
		// newer one.
		TestSupport.sql("insert into fechamento_unidade_militar_local (mes_fechamento, ano_fechamento, data_inclusao) values (8, 2036, now() - interval '1 day')");
		Empenho e1 = salvo("MES-1", 1, "1", 8, 2036, null);
		salvo("MES-2", 1, "1", 8, 2036, e1);
		salvo("MES-3", 1, "1", 9, 2036, null);
		salvo("MES-4", 0, "1", 8, 2036, null);
		// Finalized commitments of the current month without reversals: MES-2 is a reversal, MES-3
		// is in month 9 and MES-4 is open.
		assertEquals(set("MES-1"), conj(em.findAll(true, 1, false)));
		// A true third argument adds the reversal MES-2.
		assertEquals(set("MES-1", "MES-2"), conj(em.findAll(true, 1, true)));
		assertEquals(set("MES-4"), conj(em.findAll(true, 0, false)));
		TestSupport.sql("insert into fechamento_unidade_militar_local (mes_fechamento, ano_fechamento, data_inclusao) values (9, 2036, now())");
		// The newer closing row for month 9 now counts as current, so the same query switches to
		// MES-3.
		assertEquals(set("MES-3"), conj(em.findAll(true, 1, false)));
	}

	@Test
	public void finalizarEEstornar() throws Exception {
		salvo("FIN-1", 0, "150.00", 1, 2037, null);
		Empenho e = em.findById("FIN-1");
		e.setStatus(1);
		em.finalizar(e);
		assertEquals(1, em.findById("FIN-1").getStatus());
		// Finalizing records a credit note with the same number, origem 0 and the value negated:
		// 150.00 becomes -150.00.
		NotaCreditoBean n = (NotaCreditoBean) nc.findById("FIN-1");
		assertEquals(Integer.valueOf(0), n.getOrigem());
		// assertEquals on BigDecimal also compares scale, so the note must keep two decimals.
		assertEquals(new BigDecimal("-150.00"), n.getValorCredito());
		try {
			// The bean is already finalized, so a second finalizar fails.
			em.finalizar(e);
			fail();
		} catch (EmpenhoFinalizadoException ok) {
		}

		salvo("FIN-2", 0, "100", 1, 2037, null);
		Empenho velho = em.findById("FIN-2");
		Empenho outro = em.findById("FIN-2");
		outro.setValorEmpenho(new BigDecimal("200"));
		// outro is saved first, so velho now holds stale data.
		em.update(outro);
		velho.setStatus(1);
		try {
			// Finalizing the stale copy must raise ModificacaoConcorrenteException.
			em.finalizar(velho);
			fail();
		} catch (ModificacaoConcorrenteException ok) {
		}
		// Neither the status change nor a credit note may remain after the refused finalizar.
		assertEquals(0, em.findById("FIN-2").getStatus());
		assertNull(nc.findById("FIN-2"));

		Empenho r = empenho("FIN-1E", 1, "40.00", 1, 2037, em.createEmpenho());
		// The original is a fresh bean with only a number, so estornar is expected to resolve
		// FIN-1 by that number.
		r.getEmpenho().setNumeroEmpenho("FIN-1");
		em.estornar(r);
		assertEquals("FIN-1", em.findById("FIN-1E").getEmpenho().getNumeroEmpenho());
		n = (NotaCreditoBean) nc.findById("FIN-1E");
		// A reversal records origem 2 with the value kept positive: 40.00.
		assertEquals(Integer.valueOf(2), n.getOrigem());
		assertEquals(new BigDecimal("40.00"), n.getValorCredito());

		r = empenho("FIN-2E", 1, "40.00", 1, 2037, em.findById("FIN-2"));
		try {
			// FIN-2 is still open, so reversing it raises EmpenhoAbertoException.
			em.estornar(r);
			fail();
		} catch (EmpenhoAbertoException ok) {
		}
		// The refused reversal is not saved.
		assertNull(em.findById("FIN-2E"));
	}

	@Test
	public void saldos() throws Exception {
		ProdutoLocal ps = produto(null), pn = produto(null), pd = produto(null);
		// SAL-1 is finalized with 3 boxes and 5 units of ps. SAL-2 (zero balance), SAL-3
		// (negative), SAL-4 (open) and SAL-5 (two box lines of pd) follow.
		Empenho s1 = salvo("SAL-1", 1, "90", 2, 2032, null, ps, caixa, 3, ps, unidade, 5);
		salvo("SAL-2", 1, "1", 2, 2032, null, ps, unidade, 0);
		salvo("SAL-3", 1, "1", 2, 2032, null, pn, unidade, -2);
		salvo("SAL-4", 0, "1", 2, 2032, null, ps, unidade, 4);
		salvo("SAL-5", 1, "1", 2, 2032, null, pd, caixa, 1, pd, caixa, 2);
		salvo("SAL-1E", 1, "30", 2, 2032, s1);
		salvo("SAL-1F", 1, "20", 2, 2032, s1);
		// The two reversals of SAL-1 add up: 30 + 20 = 50.
		assertEquals(0, em.getValorTotalEstornado(s1).compareTo(new BigDecimal(50)));
		// The balance sums line quantities regardless of packaging: 3 + 5 = 8.
		assertEquals(0, em.getSaldoTotalEmpenho("SAL-1").compareTo(new BigDecimal(8)));
		// An unknown number yields zero rather than an exception.
		assertEquals(0, em.getSaldoTotalEmpenho("SAL-X").signum());

		List<String> liquidar = numeros(em.findEmpenhosLiquidar());
		// SAL-1 appears once despite having two lines.
		assertEquals(1, Collections.frequency(liquidar, "SAL-1"));
		// A negative balance still counts as something to settle, so SAL-3 is listed.
		assertTrue(liquidar.contains("SAL-3"));
		assertTrue(!liquidar.contains("SAL-2") && !liquidar.contains("SAL-4") && !liquidar.contains("SAL-1E"));
		// For ps, SAL-2 has zero balance and SAL-4 is open, which leaves SAL-1.
		assertEquals(lista("SAL-1"), numeros(em.findEmpenhosALiquidar(ps)));
		assertEquals(set("SAL-3"), conj(em.findEmpenhosALiquidar(pn)));
		assertTrue(numeros(em.findEmpenhosALiquidar(null)).containsAll(set("SAL-1", "SAL-3")));

		ItemProdutoBean item = new ItemProdutoBean();
		item.setProduto(ps);
		item.setEmbalagem(caixa);
		assertEquals(lista("SAL-1"), numeros(em.findEmpenhosLiquidarByItemProduto(item)));
		item.setProduto(pn);
		item.setEmbalagem(unidade);
		// Matching by item excludes SAL-3's negative unit line, unlike the product-only search
		// above.
		assertEquals(0, em.findEmpenhosLiquidarByItemProduto(item).size());
		item.setProduto(pd);
		item.setEmbalagem(caixa);
		// SAL-5 appears once even though two of its lines match pd in boxes.
		assertEquals(lista("SAL-5"), numeros(em.findEmpenhosLiquidarByItemProduto(item)));

		BigDecimal total = null;
		for (Map.Entry<ProdutoLocal, BigDecimal> en : em.findAllEmpenhoProdutoALiquidar().entrySet())
			if (en.getKey().getId().equals(ps.getId()))
				total = en.getValue();
		// Total for ps in base units: 3 boxes × 12 + 5 units = 41. SAL-2 and the open SAL-4 add
		// nothing. If ps were missing, total would stay null and compareTo would throw.
		assertEquals(0, total.compareTo(new BigDecimal(41)));

		EmpenhoProduto linha = em.findByNumero("SAL-1").getEmpenhoProdutos().get(0);
		// The balance was 8. Setting this line to 1 leaves 8 − old + 1 = 9 − old; if the line held
		// 3, that is 6.
		BigDecimal esperado = new BigDecimal(9).subtract(linha.getQtdeSaldo());
		linha.setQtdeSaldo(BigDecimal.ONE);
		// atualizarItemEmpenho returns the saved line with its new balance.
		assertEquals(BigDecimal.ONE, em.atualizarItemEmpenho(linha).getQtdeSaldo());
		assertEquals(0, em.getSaldoTotalEmpenho("SAL-1").compareTo(esperado));
	}

	@Test
	public void porFechamento() throws Exception {
		Empenho f1 = salvo("FEC-1", 1, "1", 6, 2034, null);
		salvo("FEC-2", 1, "1", 6, 2034, f1);
		salvo("FEC-3", 0, "1", 6, 2034, null);
		salvo("FEC-4", 1, "1", 7, 2034, null);
		// Argument order is year, month. FEC-3 is open and FEC-4 is in month 7, so both drop out.
		assertEquals(set("FEC-1", "FEC-2"), conj(em.findByDataFechamento(2034, 6)));
		// Only FEC-2, which has an original, counts as a reversal.
		assertEquals(lista("FEC-2"), numeros(em.findEstornosByDataFechamento(2034, 6)));
		assertEquals(lista("FEC-1"), numeros(em.findEmpenhosByDataFechamento(2034, 6)));
	}

	@Test
	public void produtosPorCeafa() throws Exception {
		EmpenhoProdutoManager epm = TestSupport.lookup("EmpenhoProdutoManagerBean/local");
		Integer ceafa = ref("ceafa");
		ProdutoLocal pc = produto(ceafa), px = produto(ref("ceafa"));
		salvo("CEA-1", 1, "1", 2, 2032, null, pc, unidade, 5, pc, caixa, 0);
		salvo("CEA-2", 0, "1", 2, 2032, null, pc, unidade, 5);
		salvo("CEA-3", 1, "1", 2, 2032, null, px, unidade, 5);
		// Only CEA-1's 5-unit line qualifies: its zero-balance line, the open CEA-2 and CEA-3
		// under another ceafa are all excluded.
		List<EmpenhoProduto> l = epm.findByProdutoCeafa(ceafa);
		assertEquals(1, l.size());
		assertEquals("CEA-1", l.get(0).getEmpenho().getNumeroEmpenho());
		assertEquals(new BigDecimal(5), l.get(0).getQtdeSaldo());
	}

	@Test
	public void notasCredito() throws Exception {
		TipoCreditoBean t1 = new TipoCreditoBean(), t2 = new TipoCreditoBean();
		t1.setIdTipoCredito(ref("tipo_credito"));
		t2.setIdTipoCredito(ref("tipo_credito"));
		// Each row holds a number, inclusion date, closing month and credit type; every note is
		// for year 2038 and worth 10.
		Object[][] dados = { { "NCT-1", "2038-05-02", 5, t1 }, { "NCT-2", "2038-05-20", 5, t2 }, { "NCT-3", "2038-06-01", 6, t1 } };
		for (Object[] d : dados) {
			NotaCreditoBean n = (NotaCreditoBean) nc.createNotaCredito();
			n.setNumeroNota((String) d[0]);
			n.setDataInclusao(Date.valueOf((String) d[1]));
			n.setMesFechamento((Integer) d[2]);
			n.setAnoFechamento(2038);
			n.setTipoCredito((TipoCredito) d[3]);
			n.setValorCredito(BigDecimal.TEN);
			nc.saveOrUpdate(n);
		}
		NotaCreditoBean n = (NotaCreditoBean) nc.findById("NCT-1");
		n.setValorCredito(new BigDecimal("15"));
		nc.saveOrUpdate(n);
		assertEquals(new BigDecimal("15"), ((NotaCreditoBean) nc.findById("NCT-1")).getValorCredito());

		// The three-argument form takes a number prefix that ignores case, an inclusion date and a
		// closing month.
		assertEquals(lista("NCT-1", "NCT-2"), numeros(nc.findByCredito("nct-", null, 5)));
		assertEquals(lista("NCT-2"), numeros(nc.findByCredito(null, Date.valueOf("2038-05-20"), null)));
		// The four-argument form bounds the inclusion date: days 1 to 31 of month 5 cover NCT-1
		// and NCT-2.
		assertEquals(lista("NCT-1", "NCT-2"), numeros(nc.findByCredito("nct", Date.valueOf("2038-05-01"), Date.valueOf("2038-05-31"), null)));
		assertEquals(lista("NCT-3"), numeros(nc.findByCredito("nct", null, null, 6)));
		assertEquals(lista("NCT-3"), numeros(nc.findByNumeroNota("nct-3")));
		// Year comes first here, unlike findByTipoCredito, which takes month then year.
		assertEquals(set("NCT-1", "NCT-2"), conj(nc.findByDataFechamento(2038, 5)));
		assertEquals(lista("NCT-2"), numeros(nc.findByTipoCredito(t2.getIdTipoCredito(), 5, 2038)));
		// A null type id drops the type filter, leaving every note of month 5.
		assertEquals(set("NCT-1", "NCT-2"), conj(nc.findByTipoCredito(null, 5, 2038)));
	}
}
