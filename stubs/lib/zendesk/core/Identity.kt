// Stand-in for the Zendesk SDK's user identity type (zendesk.core.Identity), not served.
package zendesk.core

interface Identity
