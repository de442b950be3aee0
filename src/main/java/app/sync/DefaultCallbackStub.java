package app.sync;

import q.p.f2;

/**
 * Declares no members of its own; all behaviour comes from f2.m_2.
 */
public class DefaultCallbackStub implements f2.m_2 {
}
