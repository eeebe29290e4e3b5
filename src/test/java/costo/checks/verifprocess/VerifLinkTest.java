/*
 * Tests link verifications on the System example composition, which is loaded once into a static
 * field. Checks are built by nesting a parameter check in a VerifServices under the key
 * parameters, and that in a VerifLink under services. They are evaluated on named links, a
 * hand-built link, a promotion link and a link generator. A composed check joins two link results
 * with or, xor and implies.
 */
package costo.checks.verifprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import costo.Loader;
import costo.checks.verifprocess.links.IVerifParameters;
import costo.checks.verifprocess.links.VerifLink;
import costo.checks.verifprocess.links.VerifLinkDepth;
import costo.checks.verifprocess.links.VerifParameters_NameType;
import costo.checks.verifprocess.links.VerifParameters_Type;
import costo.checks.verifprocess.links.VerifServices;
import costo.checks.verifprocess.links.VerifServicesSignature_NameType;
import costo.checks.verifprocess.valeurverifs.ValeurVerif;
import costo.graph.Component;
import costo.graph.Composition;
import costo.graph.Link;
import costo.graph.Service;
import costo.utils.linkgenerator.LinksGenerator;

import org.junit.Test;

public class VerifLinkTest {

	/**
	 * Shared by every test; the tests only read links, services and components from it.
	 */
	static final Composition COMPOSITION = Loader.loadComponent(".", "System").getComposition();

	static VerifServices services(IVerifParameters parameters) {
		VerifServices verif = new VerifServices();
		verif.addSubVerif("parameters", parameters);
		return verif;
	}

	static VerifLink link(IVerif services) {
		VerifLink verif = new VerifLink();
		verif.addSubVerif("services", services);
		return verif;
	}

	static Link exampleLink(String name) {
		return COMPOSITION.getAssembly().getLinks().get(name);
	}

	@Test
	public void matchingParameterTypesGiveTrueAndOthersFalse() {
		VerifLink byType = link(services(new VerifParameters_Type()));
		assertEquals(ValeurVerif.TRUE, byType.eval(exampleLink("lk")).getFormalresult());

		VerifLinkDepth depth = new VerifLinkDepth();
		depth.addSubVerif("link", byType);
		// the link and its two sub-links, each TRUE
		assertEquals(4, depth.eval(exampleLink("lk")).toString().split("\n TRUE\n", -1).length);

		Service confirm = COMPOSITION.getComponent("c").getService("confirm");
		Service log = COMPOSITION.getComponent("s").getService("log");
		ResultVerif differ = byType.eval(new Link(confirm, log, 1));
		assertEquals(ValeurVerif.FALSE, differ.getFormalresult());
		// The message passed to assertTrue shows the whole result text if the expected parameter
		// list is absent.
		assertTrue(differ.getResult(), differ.getResult().contains("0 (t : Integer, text : String)"));
	}

	@Test
	public void nameAndTypeChecksTellARenamedParameterApart() {
		VerifServicesSignature_NameType signature = new VerifServicesSignature_NameType();
		Link lk = exampleLink("lk");
		// lk, which passed by type alone above, fails when names are compared too; lc passes with
		// its second service given first.
		assertEquals(ValeurVerif.FALSE, signature.eval(lk.getService1(), lk.getService2()).getFormalresult());
		assertEquals(ValeurVerif.FALSE, link(services(new VerifParameters_NameType())).eval(lk).getFormalresult());
		Link lc = exampleLink("lc");
		assertEquals(ValeurVerif.TRUE, signature.eval(lc.getService2(), lc.getService1()).getFormalresult());
	}

	@Test
	public void aPromotionLinkBetweenProvidedServicesIsTrue() {
		// Promotion links are read from the composition itself, not from its assembly's links.
		Link lp = COMPOSITION.getPromotionLinks().get("lp");
		assertEquals(ValeurVerif.TRUE, link(services(new VerifParameters_Type())).eval(lp).getFormalresult());
	}

	@Test
	public void generatesTheSubLinksOfTwoLinkedServices() {
		Link lk = exampleLink("lk");
		Link generated = new LinksGenerator(services(new VerifParameters_NameType())).generate(lk.getService1(),
				lk.getService2());
		// The generator adds one sub-link per service: confirm pairs with the client's own confirm
		// service, while log has no counterpart.
		assertEquals(1, generated.getLinktype());
		assertEquals(2, generated.getSubLinks().size());
		Link confirm = generated.getSubLinks().get(0);
		assertEquals("confirm", confirm.getServname1());
		Component client = COMPOSITION.getComponent("c");
		assertSame(client.getService("confirm"), confirm.getService2());
		Link missing = generated.getSubLinks().get(1);
		assertEquals("log", missing.getServname1());
		// An unmatched service is still recorded, with #missing as partner name, the client's
		// component name and a null service.
		assertEquals("#missing", missing.getServname2());
		assertEquals("Client", missing.getCompname2());
		assertNull(missing.getService2());
	}

	@Test
	public void composedChecksCombineByTheirOperatorAndKeepEachSubResult() {
		VerifComposed either = new VerifComposed(false, true);
		either.setMyBinOperatorOnResultVerif(ValeurVerif.orOp);
		either.addSubVerif("name", link(services(new VerifParameters_NameType())));
		either.addSubVerif("type", link(services(new VerifParameters_Type())));
		ResultVerifComposed result = either.eval(exampleLink("lk"));
		assertEquals(ValeurVerif.TRUE, result.getFormalresult());
		// the combined TRUE, then the name check's own FALSE and the type check's TRUE
		assertEquals(2, result.toString().split("\n FALSE\n", -1).length);

		either.setMyBinOperatorOnResultVerif(ValeurVerif.xorOp);
		// With one FALSE and one TRUE result, xor gives TRUE; implies also gives TRUE, as it does
		// when the FALSE name result, added first, is the premise.
		assertEquals(ValeurVerif.TRUE, either.eval(exampleLink("lk")).getFormalresult());
		either.setMyBinOperatorOnResultVerif(ValeurVerif.impliesOp);
		assertEquals(ValeurVerif.TRUE, either.eval(exampleLink("lk")).getFormalresult());
	}
}
